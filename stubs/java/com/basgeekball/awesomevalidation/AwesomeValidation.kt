// Stand-in for AwesomeValidation (not served): regex rules per field; COLORATION colours failing fields' text.
package com.basgeekball.awesomevalidation

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.EditText
import java.util.regex.Pattern

/**
 * Only COLORATION exists here. The library also has BASIC, UNDERLABEL and TEXT_INPUT_LAYOUT.
 */
enum class ValidationStyle { COLORATION }

class AwesomeValidation(style: ValidationStyle) {

    private class Rule(val field: EditText, val pattern: Pattern)

    private val rules = mutableListOf<Rule>()
    private val originalColors = mutableMapOf<EditText, ColorStateList>()

    /** The message is not shown in COLORATION style. */
    fun addValidation(field: EditText, pattern: Pattern, errorMessage: String) {
        originalColors.getOrPut(field) { field.textColors }
        rules += Rule(field, pattern)
    }

    fun addValidation(field: EditText, regex: String, errorMessage: String) =
        addValidation(field, Pattern.compile(regex), errorMessage)

    /**
     * True when every rule of a field on screen matches its whole text (a hidden field can't be filled in, so it
     * is not checked); failing fields get red text, the others their own colour.
     */
    fun validate(): Boolean {
        val failing = rules.filter { it.field.isShown && !it.pattern.matcher(it.field.text).matches() }.map { it.field }.toSet()
        originalColors.forEach { (field, colors) ->
            if (field in failing) field.setTextColor(Color.RED) else field.setTextColor(colors)
        }
        return failing.isEmpty()
    }
}
