package app.globalsearch

interface GlobalSearchSource {

    suspend fun searchGlobal(query: String, page: Int, onError: (String?) -> Unit): Any?
}
