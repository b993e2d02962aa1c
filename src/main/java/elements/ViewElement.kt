package elements

/** One element of a form's view. */
class ViewElement
