package app.sections.mapper

import sections.SectionItem

/** Maps the sections API's answers to the menu's rows. */
class SectionsMapper {

    fun toUi(sections: List<SectionItem>): List<SectionItem> = sections.filter { it.title.isNotBlank() }
}
