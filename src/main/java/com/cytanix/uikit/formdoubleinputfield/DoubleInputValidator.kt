/*
 * Text watcher and focus and IME listener that validates a pair of edit texts and drives one
 * shared error view below them. Attaching a GFFormDoubleInputField copies its edit texts, error
 * view and messages here, and assigning each edit text installs its listeners. A field counts as
 * touched only after it first loses focus. validator() then styles only the touched fields, picks
 * one message for the error view and finally calls configureButtonState. The validation lambdas
 * must be set before any event arrives.
 */
package com.cytanix.uikit.formdoubleinputfield

import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import com.cytanix.uikit.edittext.GFEditTextField
import com.cytanix.uikit.enums.GFFieldFocus
import com.cytanix.uikit.enums.GFFieldFocus.DEFAULT_FOCUS
import com.cytanix.uikit.enums.GFFieldFocus.FOCUS_OUT
import com.cytanix.uikit.enums.GFInputStyleState
import com.cytanix.uikit.ext.textValueOrNull
import com.cytanix.uikit.ext.setFieldState
import com.cytanix.uikit.fieldinfo.GFFieldErrorInfoView
import com.cytanix.uikit.formdoubleinputfield.GFDoubleFieldType.BOTH_FIELD
import com.cytanix.uikit.formdoubleinputfield.GFDoubleFieldType.FIRST_FIELD
import com.cytanix.uikit.formdoubleinputfield.GFDoubleFieldType.NONE
import com.cytanix.uikit.formdoubleinputfield.GFDoubleFieldType.SECOND_FIELD

class DoubleInputValidator: TextWatcher {

    /**
     * Reading any of these lateinit lambdas before assignment throws, and validator() reads the
     * first two on every text change.
     */
    lateinit var firstFieldValidation:((String?)-> Boolean)
    lateinit var secondFieldValidation:((String?)-> Boolean)
    lateinit var bothFieldValidation:((String?,String?)-> Boolean)

    var firstFieldErrorMessage: String?=null

    var secondFieldErrorMessage: String?=null

    /* Shown when both fields are invalid */
    var bothFieldsErrorMessages: String?=null


    /**
     * Called at the end of every validator() run, and once more after an IME action on the second
     * field.
     */
    var configureButtonState:(()-> Unit)?= null

    lateinit var mGFFieldErrorInfoView: GFFieldErrorInfoView

    /**
     * Values are copied once, at assignment, so later changes to the field's messages or views are
     * not seen here. Assigning the edit texts also runs their setters, which install the
     * listeners. Assigning null leaves the earlier values in place.
     */
    var mDoubleInputField: GFFormDoubleInputField?=null
        set(value) {
            field = value
            if (value!=null){
                mGFETFirstField = value.mGFETFirstField
                mGFETSecondField = value.mGFETSecondField
                mGFFieldErrorInfoView = value.mGFFieldErrorInfoView
                firstFieldErrorMessage = value.firstFieldErrorMessage
                secondFieldErrorMessage = value.secondFieldErrorMessage
                bothFieldsErrorMessages = value.bothFieldsErrorMessages
            }
        }

    /**
     * Moves from DEFAULT_FOCUS to FOCUS_OUT the first time the field loses focus, and nothing here
     * sets it back.
     */
    var mFirstFieldFocus: GFFieldFocus= DEFAULT_FOCUS

    var mSecondFieldFocus: GFFieldFocus= DEFAULT_FOCUS

    var mGFETFirstField: GFEditTextField?=null
        set(value) {
            field = value
            mGFETFirstField?.setOnFocusChangeListener { _, b ->

                if(!b && mFirstFieldFocus == DEFAULT_FOCUS){
                    mFirstFieldFocus = FOCUS_OUT
                }
                // After the first blur, every later focus change, whether a gain or a loss,
                // re-runs validation.
                if (mFirstFieldFocus == FOCUS_OUT) {
                    validator()
                }
            }.also {
                // The listed actions re-run validation but do not mark the field touched;
                // returning false lets the IME's default handling, such as moving focus, still
                // run.
                mGFETFirstField?.setOnEditorActionListener { _, i, _ ->
                    when (i) {
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_PREVIOUS,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_NONE,
                        EditorInfo.IME_ACTION_UNSPECIFIED
                        -> validator()
                    }
                    return@setOnEditorActionListener false
                }
            }
        }

    var mGFETSecondField: GFEditTextField?=null
        set(value) {
            field = value
            mGFETSecondField?.setOnFocusChangeListener { _, b ->
                if(!b && mSecondFieldFocus == DEFAULT_FOCUS){
                    mSecondFieldFocus = FOCUS_OUT
                }
                if (mSecondFieldFocus == FOCUS_OUT){
                    validator()
                }
            }.also {
                mGFETSecondField?.setOnEditorActionListener { _, i, _ ->
                    when (i) {
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_PREVIOUS,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_NONE,
                        EditorInfo.IME_ACTION_UNSPECIFIED
                            -> {
                            // configureButtonState runs twice here, because validator() already
                            // calls it.
                            validator()
                            configureButtonState?.invoke()
                        }
                    }
                    return@setOnEditorActionListener false
                }
            }
        }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    /**
     * Every edit re-runs validation, and untouched fields stay unstyled because validator() checks
     * the focus states.
     */
    override fun afterTextChanged(p0: Editable?) {
        validator()
    }

    /**
     * Example: the first field is blurred with invalid text and the second is untouched, so the
     * first gets its field state and the error view shows firstFieldErrorMessage. If both are
     * blurred and both are invalid, the first, second and both-field calls run in that order and
     * the last one wins, so bothFieldsErrorMessages is shown. If both are blurred and only the
     * second is invalid, its message alone is shown.
     */
    private fun validator(){
        val firstFieldValid = firstFieldValidation(mGFETFirstField?.textValueOrNull)
        val secondFieldValid = secondFieldValidation(mGFETSecondField?.textValueOrNull)
        // Passed on only when both fields are invalid, where it is always false, so the error view
        // is shown.
        val bothFieldValid = firstFieldValid || secondFieldValid // This is true if at least one field is valid
        if(mFirstFieldFocus == FOCUS_OUT && mSecondFieldFocus != FOCUS_OUT){
            mGFETFirstField?.setFieldState(firstFieldValid)
            setUpErrorView(firstFieldValid,FIRST_FIELD)
        }
        else if(mFirstFieldFocus != FOCUS_OUT && mSecondFieldFocus == FOCUS_OUT){
            // Only the second field is touched, so any style on the first is cleared.
            mGFETFirstField?.state = GFInputStyleState.NONE
            mGFETSecondField?.setFieldState(secondFieldValid)
            setUpErrorView(secondFieldValid,SECOND_FIELD)
        }
        else if(mFirstFieldFocus == FOCUS_OUT && mSecondFieldFocus == FOCUS_OUT){
            mGFETFirstField?.setFieldState(firstFieldValid)
            mGFETSecondField?.setFieldState(secondFieldValid)
            if (!firstFieldValid)setUpErrorView(firstFieldValid,FIRST_FIELD)
            if (!secondFieldValid)setUpErrorView(secondFieldValid,SECOND_FIELD)
            if (!firstFieldValid && !secondFieldValid)setUpErrorView(bothFieldValid,BOTH_FIELD)
            if (firstFieldValid && secondFieldValid){
                mGFETFirstField?.state = GFInputStyleState.SUCCESS_WITHOUT_TICK
                mGFETSecondField?.state = GFInputStyleState.SUCCESS_WITHOUT_TICK
                setUpErrorView(true,NONE)
            }
        }
        else{
            // Neither field is touched yet, so styles are reset and the error view is hidden with
            // an empty message.
            mGFETFirstField?.state = GFInputStyleState.NONE
            mGFETSecondField?.state = GFInputStyleState.NONE
            setUpErrorView(true,NONE)
        }
        configureButtonState?.invoke()
    }

    /**
     * Visibility follows valid alone, and a null or NONE type sets an empty message.
     */
    fun setUpErrorView(valid:Boolean, type:GFDoubleFieldType?){
        mGFFieldErrorInfoView.setVisibility(if (valid) GONE else VISIBLE)
        when(type){
            FIRST_FIELD -> mGFFieldErrorInfoView.setMessage(firstFieldErrorMessage)
            SECOND_FIELD -> mGFFieldErrorInfoView.setMessage(secondFieldErrorMessage)
            BOTH_FIELD -> mGFFieldErrorInfoView.setMessage(bothFieldsErrorMessages)
            else -> mGFFieldErrorInfoView.setMessage("")
        }
    }
}
