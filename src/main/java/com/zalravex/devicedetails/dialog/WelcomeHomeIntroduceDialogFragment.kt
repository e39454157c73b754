/*
 * Shows an introductory dialog with two controls. The OK button runs the onProceed callback and
 * then closes the dialog, while the close icon only closes it.
 */
package com.zalravex.devicedetails.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.zalravex.devicedetails.R
import com.google.android.material.button.MaterialButton

/**
 * onProceed defaults to nothing, so the system can recreate the dialog (after a rotation or a
 * restored process) through the no-argument constructor that Kotlin then generates.
 */
class WelcomeHomeIntroduceDialogFragment(private val onProceed: () -> Unit = {}) : DialogFragment() {

    companion object {
        const val TAG = "WelcomeHomeIntroduceDialogFragment"
    }
    // Each lazy lookup reads view on its first use, so it must first be touched after
    // onCreateView. Whatever is found then, even null, is kept for the life of this fragment
    // instance.
    private val btnOk by lazy { view?.findViewById<MaterialButton>(R.id.buttonOk) }
    private val btnClose by lazy { view?.findViewById<ImageView>(R.id.imClose) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialogfragment_wh_introduction, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnOk?.setOnClickListener {
            // onProceed runs before dismiss. After recreation through the no-argument constructor
            // it is the empty default, so OK then only closes the dialog.
            onProceed()
            this@WelcomeHomeIntroduceDialogFragment.dismiss()
        }
        btnClose?.setOnClickListener {
            this@WelcomeHomeIntroduceDialogFragment.dismiss()
        }
    }

}
