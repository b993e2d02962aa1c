package classinfodomain

import classinfo.ClassInfoResponse
import com.branelor.juniata.R

/** Maps the class info of the api to the screen's rows: a label and its value, empty values left out. */
class ClassInfoMapper {
    fun map(info: ClassInfoResponse): List<Pair<Int, String>> = listOf(
        R.string.class_info_teacher to info.teacherName,
        R.string.class_info_room to info.room,
        R.string.class_info_schedule to info.schedule,
        R.string.class_info_description to info.description
    ).filter { it.second.isNotEmpty() }
}
