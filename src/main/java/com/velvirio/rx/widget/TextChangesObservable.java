/*
 * Emits a TextView's text: first the text captured at construction time, then the current text
 * after every change. Each subscriber gets its own watcher, which is added to the view and removed
 * again on dispose.
 */
package com.velvirio.rx.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velvirio.rx.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class TextChangesObservable extends InitialValueObservable<CharSequence> {

    public TextView textView;

    public TextChangesObservable(TextView textView) {
        this.textView = textView;
        // A null text becomes the empty string, so the first emitted value is never null. The
        // value is captured only once, here, and every later subscriber receives this same
        // starting text.
        initialValue =  textView.getText() == null ? "" : textView.getText();
    }

    @Override
    public void subscribeListener(Observer<? super CharSequence> observer) {

        TextChangesDisposable disposable = new TextChangesDisposable(textView, observer);
        observer.onSubscribe(disposable);
        // Text watchers are added to the view rather than replacing one another, so several
        // subscribers can watch the same view at the same time.
        textView.addTextChangedListener(disposable);
    }

    public class TextChangesDisposable extends MainThreadDisposable
            implements TextWatcher {

        public TextView textView;
        public Observer<? super CharSequence> observer;

        public TextChangesDisposable(TextView textView,
                              Observer<? super CharSequence> observer) {
            this.textView = textView;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Only this subscriber's watcher is removed; other watchers keep running.
            textView.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!isDisposed()) {
                // Emits the full text after the change, not only the changed range.
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
