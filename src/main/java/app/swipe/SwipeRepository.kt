package app.swipe

interface SwipeRepository
