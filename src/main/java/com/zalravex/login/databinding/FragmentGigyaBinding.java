package com.zalravex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.login.R;

public abstract class FragmentGigyaBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonLogin;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final com.zalravex.viewcore.view.ProgressBlockerView progressView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Bindable
    protected com.zalravex.login.LoginViewModel mLoginViewModel;

    protected FragmentGigyaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonLogin, android.widget.EditText editText
        , com.zalravex.viewcore.view.ProgressBlockerView progressView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLogin = buttonLogin;
        this.editText = editText;
        this.progressView = progressView;
        this.rootLayout = rootLayout;
    }

    public abstract void setLoginViewModel(@Nullable com.zalravex.login.LoginViewModel loginViewModel);

    @Nullable
    public com.zalravex.login.LoginViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    @NonNull
    public static FragmentGigyaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentGigyaBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gigya, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
