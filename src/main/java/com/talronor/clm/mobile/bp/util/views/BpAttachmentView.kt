/*
 * A form field view for one image attachment. It inflates its own layout, reads label, hint and
 * error resources from XML attributes, and moves between ViewState values through setState, which
 * shows or hides the error row and then notifies stateListener. Either setImage overload decodes a
 * URI through MediaStore, stores the URI string as content and sets FILLED, while removeAttachment
 * returns the view to EMPTY. That content string is what getInputValue returns and what
 * getInputValueAsBase64 reads again. Clicks on the attachment area and the remove icon go to
 * caller-set lambdas, while a tap on the error text or icon only hides the error row.
 */
package com.talronor.clm.mobile.bp.util.views

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.BpView
import com.talronor.clm.mobile.bp.util.ImageUtils
import com.talronor.clm.mobile.bp.util.ViewState

import java.io.FileNotFoundException
import java.io.IOException

class BpAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BpView {

    private val label: TextView
    private val attachmentViewLabel: TextView
    private val attachmentViewImage: ImageView
    private val attachmentViewRemove: ImageView
    private val attachmentViewProgress: ProgressBar
    private val errorText: TextView
    private val errorImage: ImageView
    /**
     * Kept so recycle() can free the last decoded image; each successful setImage overwrites it.
     */
    private var bitmap: Bitmap? = null

    override val state: ViewState
        get() = actualViewState

    /**
     * Set from init through getAttr, which calls setState(EMPTY), so state is safe to call
     * once construction finishes.
     */
    lateinit var actualViewState: ViewState

    /**
     * Called on clicks of the attachment area; both click lambdas are invoked null-safely, so a
     * click before assignment does nothing.
     */
    var onAttachmentViewClick: (() -> Unit)? = null
    var onRemoveAttachmentClick: (() -> Unit)? = null
    /**
     * Declared before init, so it already holds null when getAttr's setState(EMPTY) reads it; no
     * listener sees that first state.
     */
    var stateListener: ((ViewState) -> Unit)? = null
    /**
     * URI string of the current attachment, or empty after removeAttachment; setImage stores it
     * before decoding.
     */
    private var content = ""

    init {
        inflate(context, R.layout.view_attachment_q8, this)
        // CHANGING is off by default in LayoutTransition; enabling it also animates bounds changes
        // of the children when the error row or image appears or disappears.
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        label = findViewById(R.id.view_attachment_q8_label)
        attachmentViewLabel = findViewById(R.id.view_attachment_q8_choose_label)
        attachmentViewImage = findViewById(R.id.view_attachment_q8_attachment)
        attachmentViewRemove = findViewById(R.id.view_attachment_q8_remove)
        attachmentViewProgress = findViewById(R.id.view_attachment_q8_progress)
        errorText = findViewById(R.id.view_attachment_q8_error_text)
        errorImage = findViewById(R.id.view_attachment_q8_error_image)
        // Must run after the findViewById calls, because getAttr writes into these views and its
        // setState(EMPTY) reaches hideError.
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        // defStyle is passed as the default style attribute and 0 as the default style resource; a
        // missing attribute reads as resource id 0, which each init helper treats as not set.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpAttachmentView, defStyle, 0)
        val labelResId = typedArray.getResourceId(R.styleable.BpAttachmentView_attachmentLabelTextRes, 0)
        val hintResId = typedArray.getResourceId(R.styleable.BpAttachmentView_attachmentHintTextRes, 0)
        val errorTextResId = typedArray.getResourceId(R.styleable.BpAttachmentView_attachmentErrorTextRes, 0)
        val errorImageResId = typedArray.getResourceId(R.styleable.BpAttachmentView_attachmentErrorImageRes, 0)
        initLabel(labelResId)
        initHintLabel(hintResId)
        initError(errorTextResId, errorImageResId)
        initListeners()
        setState(ViewState.EMPTY)
        typedArray.recycle()
    }

    private fun initLabel(textRes: Int) {
        if (textRes != 0) {
            label.text = context.getString(textRes)
        } else {
            // With no label resource the label takes no space at all.
            label.visibility = View.GONE
        }
    }

    private fun initHintLabel(hintRes: Int) {
        // With no hint resource the hint keeps the visibility given by the layout.
        if (hintRes != 0) {
            attachmentViewLabel.visibility = View.VISIBLE
            attachmentViewLabel.text = context.getString(hintRes)
        }
    }

    private fun initError(errorTextRes: Int, errorImageRes: Int) {
        if (errorTextRes != 0) {
            errorText.text = context.getString(errorTextRes)
        }
        if (errorImageRes != 0) {
            errorImage.setImageResource(errorImageRes)
        }
    }

    private fun initListeners() {
        findViewById<View>(R.id.view_attachment_q8_attachment_view).setOnClickListener {
            onAttachmentViewClick?.invoke()
        }

        attachmentViewRemove.setOnClickListener {
            onRemoveAttachmentClick?.invoke()
        }

        // Tapping the error row hides it but leaves actualViewState at ERROR and does not notify
        // stateListener.
        errorText.setOnClickListener {
            hideError()
        }

        errorImage.setOnClickListener {
            hideError()
        }
    }

    private fun hideError() {
        val errorLayout = findViewById<LinearLayout>(R.id.view_attachment_q8_error_view)
        errorLayout.visibility = View.GONE
        val triangle = findViewById<ImageView>(R.id.view_attachment_q8_error_image_triangle)
        triangle.visibility = View.GONE
    }

    /**
     * Records the state first, then syncs the error row so that only ERROR shows it and any other
     * value hides it; the listener runs last, once the views match.
     */
    fun setState(state: ViewState) {
        actualViewState = state
        when (state) {
            ViewState.ERROR -> showError()
            else -> hideError()
        }
        stateListener?.invoke(state)
    }

    private fun showError() {
        val errorLayout = findViewById<LinearLayout>(R.id.view_attachment_q8_error_view)
        errorLayout.visibility = View.VISIBLE
        val triangle = findViewById<ImageView>(R.id.view_attachment_q8_error_image_triangle)
        triangle.visibility = View.VISIBLE
    }

    /**
     * Visibility and content change before the decode, so a FileNotFoundException leaves content
     * holding the URI and the image slot shown, with state ERROR; other IOExceptions propagate
     * without a state change.
     */
    @Throws(IOException::class)
    fun setImage(uri: Uri) {
        try {
            attachmentViewProgress.visibility = View.GONE
            attachmentViewLabel.visibility = View.GONE
            attachmentViewImage.visibility = View.VISIBLE
            attachmentViewRemove.visibility = View.VISIBLE
            content = uri.toString()
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            attachmentViewImage.setImageBitmap(bitmap)
            setState(ViewState.FILLED)
        } catch (e: FileNotFoundException) {
            setState(ViewState.ERROR)
        }
    }

    @Throws(IOException::class)
    fun setImage(attachmentContent: String) {
        // A blank string such as "  " only sets EMPTY; content, bitmap and the shown views keep
        // their values, unlike removeAttachment.
        if (attachmentContent.isBlank()) {
            setState(ViewState.EMPTY)
        } else {
            // Otherwise this follows the same steps as setImage(Uri), applied to the parsed
            // string.
            val uri = Uri.parse(attachmentContent)
            try {
                attachmentViewProgress.visibility = View.GONE
                attachmentViewLabel.visibility = View.GONE
                attachmentViewImage.visibility = View.VISIBLE
                attachmentViewRemove.visibility = View.VISIBLE
                content = uri.toString()
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
                attachmentViewImage.setImageBitmap(bitmap)
                setState(ViewState.FILLED)
            } catch (e: FileNotFoundException) {
                setState(ViewState.ERROR)
            }
        }
    }

    /**
     * setState runs before the text is set, so stateListener sees ERROR while errorText still
     * holds the earlier message.
     */
    fun setError(errorMessage: String) {
        setState(ViewState.ERROR)
        errorText.text = errorMessage
    }

    /**
     * Restores the empty look, clears content and sets the state to EMPTY; bitmap is left untouched.
     */
    fun removeAttachment() {
        content = ""
        attachmentViewLabel.visibility = View.VISIBLE
        attachmentViewImage.visibility = View.GONE
        attachmentViewRemove.visibility = View.GONE
        attachmentViewProgress.visibility = View.GONE
        // Resource id 0 clears the drawable from the image view.
        attachmentViewImage.setImageResource(0)
        setState(ViewState.EMPTY)
    }

    fun showProgress() {
        attachmentViewLabel.visibility = View.GONE
        attachmentViewProgress.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, unlike the GONE used elsewhere, and does not
     * bring back the hint that showProgress hid.
     */
    fun hideProgress() {
        attachmentViewProgress.visibility = View.INVISIBLE
    }

    fun getInputValue(): String {
        return content
    }

    @Throws(IOException::class)
    fun getInputValueAsBase64(): String {
        // If ImageUtils throws, the GONE step is skipped and the bar stays visible.
        attachmentViewProgress.visibility = View.VISIBLE
        val uri = Uri.parse(content)
        val base64 = ImageUtils.encodeToBase64FromUri(context, uri)
        attachmentViewProgress.visibility = View.GONE
        return base64
    }

    /**
     * Frees the last decoded bitmap but leaves the field and the image view pointing at it; does
     * nothing if no image was ever loaded.
     */
    fun recycle() {
        bitmap?.recycle()
    }
}
