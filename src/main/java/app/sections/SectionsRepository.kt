package app.sections

import app.sections.api.SectionsService
import app.sections.mapper.SectionsMapper
import sections.SectionItem

/** The sections of a school's app, from [SectionsService]. */
class SectionsRepository(
    private val sectionsService: SectionsService,
    private val mapper: SectionsMapper
) {

    suspend fun getSections(schoolId: Long): List<SectionItem> =
        mapper.toUi(sectionsService.getSections(schoolId))
}
