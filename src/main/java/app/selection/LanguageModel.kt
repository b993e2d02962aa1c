package app.selection

import organization.OrganizationItem

/** A language the app can be shown in, as a choice of the selection dialog (id and name). */
typealias LanguageModel = OrganizationItem
