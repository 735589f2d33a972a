/*
 * Reports the result of saveToPrivate on the view model's save-to-private LiveData. Success posts
 * status 1 with the response data, and errors post 3 or 2 as in the other observers. An
 * unsuccessful response may instead forward its server code as the status.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;

public class SaveToPrivateObserver extends BaseAndroidViewModel.VMObserver<AppResponse<Object>> {

    private MobiDriverViewModel viewModel;

    /**
     * viewModel.super() binds the inner VMObserver to the view model whose LiveData it writes.
     */
    public SaveToPrivateObserver(MobiDriverViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        // Base error handling runs first; a network error then posts 3 and any other throwable
        // posts 2.
        super.onError(e);
        if(viewModel.isNetError(e)){
            viewModel.getSaveToPrivateLiveData().postValue(new LoadResultCallback<Object>(3));
        }else{
            viewModel.getSaveToPrivateLiveData().postValue(new LoadResultCallback<Object>(2));
        }
    }

    @Override
    public void onNext(AppResponse<Object> entity) {
        if(entity.isSuccess()){
            // The payload is typed Object, so a consumer must cast it to use it.
            viewModel.getSaveToPrivateLiveData().postValue(new LoadResultCallback<Object>(1, entity.getData()));
        }else{
            // These server codes are passed on as they are; any other failure is a data error
            switch (entity.code) {
                case 808080801:
                case 808080802:
                case 808080803:
                case 808080804:
                    viewModel.getSaveToPrivateLiveData().postValue(new LoadResultCallback<Object>(entity.code));
                    break;
                // For example, a failed response with code 808080802 posts status 808080802, while
                // a failed response with any other code posts 2.
                default:
                    viewModel.getSaveToPrivateLiveData().postValue(new LoadResultCallback<Object>(2));
            }
        }
    }
}
