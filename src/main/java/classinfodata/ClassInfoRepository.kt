package classinfodata

import classinfo.ClassInfoApi

/** The class info of the selected class, from the class info api. */
class ClassInfoRepository(private val api: ClassInfoApi) {
    suspend fun getClassInfo(classId: String) = api.getClassInfo(classId)
}
