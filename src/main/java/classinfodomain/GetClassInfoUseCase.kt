package classinfodomain

import classinfodata.ClassInfoRepository

/** Loads the class info and maps it for the class info screen. */
class GetClassInfoUseCase(
    private val repository: ClassInfoRepository,
    private val mapper: ClassInfoMapper
)
