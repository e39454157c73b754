/*
 * Drives the email step of login: one email field and one button, backed by a LoginViewModel
 * shared with the host activity. onCreateView must run first, since it sets the lateinit binding
 * and viewModel. onActivityCreated then attaches the email rules to the new field, and onResume
 * wires the button and field to the view model. A valid click logs out an authenticated user and
 * opens the Gigya web view for anyone else, while showProgress locks the form during work.
 */
package com.zalravex.login

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.zalravex.login.databinding.FragmentGigyaBinding
import com.zalravex.viewcore.fragment.BaseFragment
import com.zalravex.viewcore.fragment.BaseFragmentInterface
import com.zalravex.viewcore.fragment.ProgressFragment
import com.zalravex.viewcore.view.ProgressBlockerView
import com.jacquessmuts.rxextensions.filterRapidClicks
import com.jacquessmuts.rxextensions.subscribeAndLogE
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.flatcircle.connectivityhelper.NetUtil
import io.flatcircle.viewhelper.hide
import io.flatcircle.viewhelper.show
import io.reactivex.disposables.CompositeDisposable

class ChooseAuthenticationFragment : BaseFragment<LoginViewModel>(), ProgressFragment,
    BaseFragmentInterface<LoginViewModel> {

    private lateinit var binding: FragmentGigyaBinding
    private lateinit var emailValidator: AwesomeValidation
    override val rootView: ConstraintLayout
        get() = binding.rootLayout
    override var progressBlockerView: ProgressBlockerView? = null
    /**
     * Restyles the field and button first, then hands the flag to the context-taking showProgress
     * from ProgressFragment.
     */
    override fun showProgress(shouldShowProgress: Boolean) {
        updateScreenState(shouldShowProgress)
        showProgress(context, shouldShowProgress)
    }

    /**
     * Built on first access; it collects the click and text subscriptions that onResume adds.
     */
    override val rxSubs by lazy { CompositeDisposable() }
    override lateinit var viewModel: LoginViewModel

    init {
        // Built before any view exists. Its rules are attached in onActivityCreated, because they
        // need the inflated edit text; each new view builds it again there.
        emailValidator = AwesomeValidation(ValidationStyle.COLORATION)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGigyaBinding.inflate(inflater, container, false)
        // Taken from the activity's provider, so every caller in the same activity gets this same
        // LoginViewModel.
        binding.loginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        // Set here because onResume reads viewModel and would throw if this lateinit had not been
        // assigned.
        viewModel = binding.loginViewModel!!
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        progressBlockerView = binding.progressView

        // A new view gets a validator of its own, so no rule is left on an earlier edit text.
        emailValidator = AwesomeValidation(ValidationStyle.COLORATION)
        emailValidator.addValidation(
            binding.editText,
            Patterns.EMAIL_ADDRESS,
            resources.getString(R.string.login_invalid_email)
        )
        emailValidator.addValidation(
            binding.editText,
            "^(?=\\s*\\S).*$",
            resources.getString(R.string.login_empty_email)
        )

    }

    override fun onResume() {
        super.onResume()
        // A user who is already authenticated needs no email, so the field is hidden for them.
        if (viewModel.isUserAuthenticated.value) {
            binding.editText.hide()
        } else {
            binding.editText.show()
        }

        // Rapid repeat taps are thinned out, then a click is dropped unless validate() passes;
        // with COLORATION, a failing field is coloured.
        rxSubs.add(
            RxView.clicks(binding.buttonLogin)
                .filterRapidClicks()
                .filter { emailValidator.validate() }
                .subscribeAndLogE {
                    // The same button serves both cases, and the web view is told whether the
                    // device seems to be online.
                    if (viewModel.isUserAuthenticated.value) {
                        viewModel.logoutUser()
                    } else {
                        viewModel.openGigyaWebview(NetUtil.isProbablyOnline(context))
                    }
                }
        )

        // Keeps viewModel.email in step with each edit; textChanges also emits the current text on
        // subscribe.
        rxSubs.add(
            RxTextView.textChanges(binding.editText).subscribeAndLogE {
                viewModel.email = it.toString()
            }
        )
    }


    /**
     * While loading, the field is disabled and the button is smokegray with no label; otherwise it
     * is colorPrimary and reads button_next. With a null context, the colour and label stay as
     * they were.
     */
    private fun updateScreenState(isLoading: Boolean) {
        binding.editText.isEnabled = !isLoading
        context?.let { context ->
            binding.buttonLogin.backgroundTintList =
                ContextCompat.getColorStateList(
                    context,
                    if (isLoading) {
                        com.zalravex.login.R.color.smokegray
                    } else {
                        com.zalravex.login.R.color.colorPrimary
                    }
                )

            if (isLoading) {
                binding.buttonLogin.text = null
            } else {
                binding.buttonLogin.setText(R.string.button_next)
            }
        }
    }
}
