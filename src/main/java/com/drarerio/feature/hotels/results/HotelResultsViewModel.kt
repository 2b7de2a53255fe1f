/*
 * Drives the hotel results screen by reading the current query from HotelFlowState, fetching pages
 * from StaysRepository and publishing each change as a new HotelResultsUiState. Construction
 * starts the first-page load, and a sort change writes the query back before reloading from page
 * 1. Filter and star toggles only change flags, so filtering never fetches and applies only to
 * hotels already loaded.
 */
package com.drarerio.feature.hotels.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarerio.core.common.AppResult
import com.drarerio.feature.hotels.HotelFlowState
import com.drarerio.feature.hotels.data.StaysRepository
import com.drarerio.feature.hotels.domain.HotelSort
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Hotel search results with sorting, paging and local filters. */
class HotelResultsViewModel @Inject constructor(
    private val staysRepository: StaysRepository,
    private val flowState: HotelFlowState,
) : ViewModel() {

    private val _uiState = MutableStateFlow(HotelResultsUiState())
    val uiState: StateFlow<HotelResultsUiState> = _uiState.asStateFlow()

    /** The running page load; loading page 1 again cancels it, so no page of an older query lands. */
    private var loadJob: Job? = null

    init {
        loadFirstPage()
    }

    /** Loads or reloads from the first page (also used when the sort changes). */
    fun loadFirstPage() {
        // With no current query nothing happens, and the state keeps its defaults, including
        // isLoading = true.
        val q = flowState.current() ?: return
        loadJob?.cancel()
        // The list is cleared and page reset before the request, so a reload never shows hotels
        // from the previous sort.
        _uiState.update {
            it.copy(
                isLoading = true,
                isLoadingMore = false,
                error = null,
                hotels = emptyList(),
                page = 1,
                sort = q.sort,
                destinationLabel = q.destinationLabel,
            )
        }
        loadJob = viewModelScope.launch {
            when (val result = staysRepository.search(q, page = 1)) {
                is AppResult.Success -> _uiState.update {
                    it.copy(
                        isLoading = false,
                        hotels = result.value.hotels,
                        page = result.value.page,
                        totalPages = result.value.totalPages,
                        total = result.value.total,
                    )
                }
                is AppResult.Failure -> _uiState.update {
                    it.copy(isLoading = false, error = result.error)
                }
            }
        }
    }

    /** Loads the next page. */
    fun loadNextPage() {
        val s = _uiState.value
        val q = flowState.current() ?: return
        // No request starts while either load is running or once page has reached totalPages.
        if (s.isLoadingMore || s.isLoading || !s.hasMore) return
        _uiState.update { it.copy(isLoadingMore = true) }
        loadJob = viewModelScope.launch {
            // s was read before the flag update, so s.page + 1 is the page after the last loaded
            // one, for example 2 after the first load.
            when (val result = staysRepository.search(q, page = s.page + 1)) {
                is AppResult.Success -> _uiState.update {
                    it.copy(
                        isLoadingMore = false,
                        hotels = it.hotels + result.value.hotels,
                        page = result.value.page,
                        totalPages = result.value.totalPages,
                    )
                }
                is AppResult.Failure -> _uiState.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    fun setSort(sort: HotelSort) {
        val current = flowState.current() ?: return
        // The sort goes into the stored query first because loadFirstPage reads it back from
        // flowState, not from this argument.
        flowState.setQuery(current.copy(sort = sort))
        loadFirstPage()
    }

    fun toggleFreeCancellation() =
        _uiState.update { it.copy(onlyFreeCancellation = !it.onlyFreeCancellation) }

    fun toggleBreakfast() =
        _uiState.update { it.copy(onlyBreakfast = !it.onlyBreakfast) }

    /** 0 = any; choosing the current minimum again clears it. */
    fun setMinStars(stars: Int) =
        _uiState.update { it.copy(minStars = if (it.minStars == stars) 0 else stars) }
}
