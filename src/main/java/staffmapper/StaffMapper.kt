/*
 * Converts an API staff member to its UI model; each null text field becomes an empty string,
 * except email, which stays nullable.
 */
package staffmapper

import com.branelor.media.staff.ui.model.StaffMemberUI
import staffapi.StaffMemberDto

class StaffMapper {
    fun toUi(dto: StaffMemberDto): StaffMemberUI = StaffMemberUI(
        id = dto.id,
        name = dto.name.orEmpty(),
        title = dto.title.orEmpty(),
        imageUrl = dto.imageUrl.orEmpty(),
        link = dto.link.orEmpty(),
        phoneNumber = dto.phoneNumber.orEmpty(),
        email = dto.email
    )
}
