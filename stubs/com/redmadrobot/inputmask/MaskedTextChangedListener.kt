/*
 * Stand-in for RedMadRobot's input-mask-android 4.x (com.redmadrobot:input-mask-android), which is
 * not served from Maven Central (4.0.0, 4.1.0, 4.3.1, 6.0.0 refused). Kotlin, like the library, so
 * the app's named arguments (format =, field =, valueListener =) keep working. It really masks:
 * in "[00]-[000]" a bracket holds slots ('0' digit, '9' optional digit, 'A' letter, 'a' optional
 * letter, '_' letter or digit, '-' optional letter or digit), characters outside brackets are
 * inserted as typed text reaches them, and characters in braces {} are inserted and also kept in
 * the extracted value. Typing "1234567" into "[0000]-[000]" shows "1234-567" and extracts "1234567".
 */
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

open class MaskedTextChangedListener @JvmOverloads constructor(
    format: String,
    field: EditText,
    var valueListener: ValueListener? = null,
    var autocomplete: Boolean = true
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String)
    }

    /** The result of applying the mask to some text. */
    class Result(val formattedText: String, val extractedValue: String, val complete: Boolean)

    private sealed class Token {
        class Slot(val kind: Char, val optional: Boolean) : Token()
        class Fixed(val char: Char, val extracted: Boolean) : Token()
    }

    private val tokens: List<Token> = parse(format)
    private val field: EditText = field
    private var deleting = false
    private var updating = false

    /** Applies the mask to text; with autocomplete, fixed characters right after the input are added too. */
    fun apply(text: String, autocomplete: Boolean = this.autocomplete): Result {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var idx = 0
        loop@ while (idx < tokens.size) {
            val token = tokens[idx]
            val exhausted = i >= text.length
            when (token) {
                is Token.Fixed -> {
                    if (exhausted && !autocomplete) break@loop
                    formatted.append(token.char)
                    if (token.extracted) extracted.append(token.char)
                    if (!exhausted && text[i] == token.char) i++
                }
                is Token.Slot -> {
                    while (i < text.length && !accepts(token.kind, text[i])) i++
                    if (i < text.length) {
                        formatted.append(text[i]); extracted.append(text[i]); i++
                    } else if (!token.optional) {
                        break@loop
                    }
                }
            }
            idx++
        }
        val complete = tokens.drop(idx).none { it is Token.Slot && !it.optional }
        return Result(formatted.toString(), extracted.toString(), complete)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!updating) deleting = before > 0 && count == 0
    }

    override fun afterTextChanged(edit: Editable?) {
        if (updating || edit == null) return
        val result = apply(edit.toString(), autocomplete && !deleting)
        if (result.formattedText != edit.toString()) {
            updating = true
            edit.replace(0, edit.length, result.formattedText)
            updating = false
            // Always moves the caret to the end in this stub; the library keeps it where the edit
            // happened.
            field.setSelection(minOf(result.formattedText.length, field.text.length))
        }
        valueListener?.onTextChanged(result.complete, result.extractedValue)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && autocomplete && field.text.isEmpty()) {
            val result = apply("")
            if (result.formattedText.isNotEmpty()) {
                updating = true
                field.setText(result.formattedText)
                updating = false
                field.setSelection(field.text.length)
            }
            valueListener?.onTextChanged(result.complete, result.extractedValue)
        }
    }

    private fun accepts(kind: Char, c: Char): Boolean = when (kind) {
        '0', '9' -> c.isDigit()
        'A', 'a' -> c.isLetter()
        else -> c.isLetterOrDigit()
    }

    private companion object {
        fun parse(format: String): List<Token> {
            val out = mutableListOf<Token>()
            var mode = ' '
            for (c in format) {
                when {
                    mode == ' ' && c == '[' -> mode = '['
                    mode == ' ' && c == '{' -> mode = '{'
                    mode == '[' && c == ']' -> mode = ' '
                    mode == '{' && c == '}' -> mode = ' '
                    mode == '[' -> out += Token.Slot(c, c == '9' || c == 'a' || c == '-')
                    mode == '{' -> out += Token.Fixed(c, true)
                    else -> out += Token.Fixed(c, false)
                }
            }
            return out
        }
    }
}
