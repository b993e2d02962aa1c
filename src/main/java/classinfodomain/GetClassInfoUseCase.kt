package classinfodomain

import classinfodata.ClassInfoRepository
import common.ResultState

/** Loads the class info and maps it for the class info screen: Success with the name and rows, or Failure. */
class GetClassInfoUseCase(
    private val repository: ClassInfoRepository,
    private val mapper: ClassInfoMapper
) {
    suspend operator fun invoke(classId: String): ResultState<Pair<String, List<Pair<Int, String>>>> =
        runCatching { repository.getClassInfo(classId) }.fold(
            { ResultState.Success(it.name to mapper.map(it)) },
            { ResultState.Failure(message = it.message) }
        )
}
