package com.zalravex.login

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zalravex.auth.AuthService
import com.zalravex.auth.GigyaService
import com.zalravex.viewcore.ViewUtils
import com.jacquessmuts.rxextensions.subscribeAndLogE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import timber.log.Timber
import java.io.IOException

/**
 * The login screen: the email step, then the Gigya sign-in (a registration for a new account), then the session
 * with the cloud.
 */
class LoginActivity : BaseLoginActivity(), KodeinAware, CoroutineScope by MainScope() {
    override val kodein: Kodein by closestKodein()
    private val authService: AuthService by instance()
    private val gigyaService: GigyaService by instance()
    private val subs = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ChooseAuthenticationFragment()).commit()
        }
        val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        subs.add(viewModel.actionPublisher.observeOn(AndroidSchedulers.mainThread()).subscribeAndLogE { event ->
            when (event.action) {
                LoginViewModelAction.OpenGigya -> signIn(viewModel, event.variable as GigyaDataObject)
            }
        })
    }

    private fun signIn(viewModel: LoginViewModel, data: GigyaDataObject) = launch {
        try {
            val account = gigyaService.signIn(data.email, data.register)
            authService.logIn(account.email, data.register)
            viewModel.showMessage(R.string.login_signed_in, ViewUtils.MessageType.INFO)
        } catch (e: IOException) {
            Timber.e(e, "sign-in failed")
            viewModel.showMessage(R.string.login_failed, ViewUtils.MessageType.ERROR)
        }
    }

    override fun onDestroy() {
        subs.dispose()
        cancel()
        super.onDestroy()
    }
}
