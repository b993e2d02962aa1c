package staffdomain

import com.branelor.media.staff.ui.model.StaffMemberUI
import common.ResultState
import staffapi.StaffRepository
import staffmapper.StaffMapper

/**
 * Loads the staff directory as UI models; a failed call gives Failure with its message.
 */
class StaffUseCase(private val repository: StaffRepository, private val mapper: StaffMapper) {
    suspend operator fun invoke(organizationId: Long?, query: String?): ResultState<List<StaffMemberUI>> =
        try {
            ResultState.Success(repository.getStaff(organizationId, query).map { mapper.toUi(it) })
        } catch (e: Exception) {
            ResultState.Failure(message = e.message)
        }
}
