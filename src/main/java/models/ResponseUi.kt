/*
 * A response record attached to a graded question, with its id, name and respId.
 */
package models

data class ResponseUi(val id: String, val name: String, val respId: String)
