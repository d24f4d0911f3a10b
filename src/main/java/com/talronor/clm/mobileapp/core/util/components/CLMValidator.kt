/*
 * Base class for edit-text validators, where attachTo binds a validator to a CLMEditText and
 * returns its validity stream. Text watching starts when the view attaches to a window and stops
 * when it detaches or when detach is called. After each change and a 300 ms pause, the subclass's
 * validate runs, its result is published, and the view's error is set or cleared.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.view.View

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

abstract class CLMValidator(open val errorMessage: String = "") : View.OnAttachStateChangeListener {

    private var validationDisposable: Disposable? = null
    /**
     * Starts as false, so subscribers see "invalid" before any edit, and validityChanges drops
     * repeated values.
     */
    private var isValidSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    protected var clmEditText: CLMEditText? = null

    fun attachTo(clmEditText: CLMEditText): io.reactivex.Observable<Boolean> {
        this.clmEditText = clmEditText
        clmEditText.addOnAttachStateChangeListener(this)
        return validityChanges()
    }

    fun detach() {
        validationDisposable?.dispose()
        clmEditText?.removeOnAttachStateChangeListener(this)
    }

    fun validityChanges(): io.reactivex.Observable<Boolean> = isValidSubject.distinctUntilChanged()

    override fun onViewAttachedToWindow(v: View) {
        clmEditText?.let {
            // skipInitialValue means the current text isn't checked until the user changes it, and
            // because debounce emits on a background scheduler, observeOn moves the error update
            // to the main thread.
            validationDisposable = RxTextView.textChanges(it.editInputText)
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<CharSequence> {
                    override fun accept(text: CharSequence) {
                        val isValid = validate(text)
                        isValidSubject.onNext(isValid)
                        if(isValid){
                            clmEditText?.error = null
                        } else {
                            clmEditText?.error = errorMessage
                        }
                    }
                })
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // If the view is attached again, onViewAttachedToWindow creates a fresh subscription.
        validationDisposable?.dispose()
    }

    abstract fun validate(text: CharSequence): Boolean

    companion object {
        val REGEX_PHONE_NUMBER = Regex("(?<!\\w)(\\(?(\\+|00)?48\\)?)?[ -]?\\d{3}[ -]?\\d{3}[ -]?\\d{3}(?!\\w)")
        val NUMBER_REGEX = Regex("^(?!\\(.*[^)]\$|[^(].*\\)\$)\\(?\\\$?(0|[1-9]\\d{0,2}(,?\\d{3})?)(\\.\\d\\d?)?\\)?\$")
    }
}
