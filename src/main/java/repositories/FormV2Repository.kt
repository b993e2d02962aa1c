package repositories

/**
 * The forms (v2) data source of the form details screen.
 */
class FormV2Repository
