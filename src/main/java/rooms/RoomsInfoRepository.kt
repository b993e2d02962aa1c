package rooms

import app.wards.Ward
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the Rooms information of the signed-in user.
 */
class RoomsInfoRepository {

    private val roomsInfoState = MutableStateFlow(RoomsInfo())
    val roomsInfo: StateFlow<RoomsInfo> = roomsInfoState

    fun update(info: RoomsInfo) {
        roomsInfoState.value = info
    }

    private val wardsState = MutableStateFlow<List<Ward>>(emptyList())

    /** The children (wards) of a guardian; empty for other users. */
    val wards: StateFlow<List<Ward>> = wardsState

    private val selectedWardState = MutableStateFlow(Ward())

    /** The ward whose classes are shown; an empty Ward until one is selected. */
    val selectedWard: StateFlow<Ward> = selectedWardState

    fun setWards(wards: List<Ward>) {
        wardsState.value = wards
    }

    fun selectWard(ward: Ward) {
        selectedWardState.value = ward
    }
}
