package app.login2

interface UserLocalStore
