package extensions

import uk.gov.ralvavo.components.molecule.input.TextInputView

/**
 * Shows [text] in the field unless it holds it already; the cursor stays where it was.
 */
fun TextInputView.setInputText(text: String?) = setText(text)

/**
 * Shows [error] under the field; null hides the error line.
 */
fun TextInputView.setInputError(error: String?) = setError(error)
