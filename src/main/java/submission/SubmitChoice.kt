/*
 * One selected answer choice of a submitted question, identified by its id.
 */
package submission

data class SubmitChoice(val id: String)
