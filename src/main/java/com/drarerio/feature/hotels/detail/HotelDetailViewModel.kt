/*
 * Loads one hotel's detail and its room offers for the search query held in the shared flow state,
 * and publishes both through a single UI state stream. The hotel id comes from the saved state.
 * Loading starts at construction and can be repeated by calling load again. Once detail is loaded,
 * choosing a rate writes a booking selection back to the shared flow state for later steps.
 */
package com.drarerio.feature.hotels.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarerio.core.common.AppError
import com.drarerio.core.common.AppResult
import com.drarerio.feature.hotels.BookingSelection
import com.drarerio.feature.hotels.HotelFlowState
import com.drarerio.feature.hotels.data.StaysRepository
import com.drarerio.feature.hotels.domain.RoomOffer
import com.drarerio.feature.hotels.domain.RoomRate
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HotelDetailViewModel @Inject constructor(
    private val staysRepository: StaysRepository,
    private val flowState: HotelFlowState,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A missing "hotelId" argument becomes 0, which load treats as invalid and reports as an
     * error.
     */
    private val hotelId: Long = savedStateHandle.get<Long>("hotelId") ?: 0L

    private val _uiState = MutableStateFlow(HotelDetailUiState())
    val uiState: StateFlow<HotelDetailUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        val query = flowState.current()
        // With no query or no positive id, both sections stop loading, but only detailError is
        // set, and roomsError keeps its earlier value.
        if (query == null || hotelId <= 0L) {
            _uiState.update {
                it.copy(isDetailLoading = false, detailError = AppError.Unknown, isRoomsLoading = false)
            }
            return
        }
        _uiState.update {
            // Both errors are cleared so errors from an earlier attempt don't show while a retry
            // runs.
            it.copy(isDetailLoading = true, detailError = null, isRoomsLoading = true, roomsError = null)
        }
        viewModelScope.launch {
            // Detail and rooms are fetched concurrently; detail is applied first.
            val detailDeferred = async { staysRepository.detail(hotelId, query) }
            val roomsDeferred = async { staysRepository.rooms(hotelId, query) }
            when (val d = detailDeferred.await()) {
                is AppResult.Success ->
                    _uiState.update { it.copy(isDetailLoading = false, detail = d.value) }
                is AppResult.Failure ->
                    _uiState.update { it.copy(isDetailLoading = false, detailError = d.error) }
            }
            // Rooms are awaited after detail, so even if rooms finish first, their result appears
            // only after detail is applied.
            when (val r = roomsDeferred.await()) {
                is AppResult.Success ->
                    _uiState.update { it.copy(isRoomsLoading = false, rooms = r.value) }
                is AppResult.Failure ->
                    _uiState.update { it.copy(isRoomsLoading = false, roomsError = r.error) }
            }
        }
    }

    /**
     * The user picked [rate] within [room]. Publish the booking selection to the shared flow state;
     * returns false when no hotel detail is loaded yet.
     */
    fun selectRate(room: RoomOffer, rate: RoomRate): Boolean {
        // Reads the current snapshot, so a rate picked before detail arrives is rejected instead
        // of being stored without a detail.
        val detail = _uiState.value.detail ?: return false
        flowState.setSelection(
            BookingSelection(
                hotelId = hotelId,
                detail = detail,
                roomName = room.name,
                rate = rate,
            ),
        )
        return true
    }
}
