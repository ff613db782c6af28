/*
 * Dialog that asks for a new record name and sends it to RecordApi.setRecordName, together with
 * the history id and use type given to newInstance. newInstance stores both values in the argument
 * bundle, onCreate reads them back, and onCreateDialog inflates the layout and binds the views.
 * onViewClicked then either closes the dialog or issues the request. On a zero response code a
 * BoolHolder(true) is posted on the EventBus; any other code shows the server message as a toast.
 */
package com.elnenia.bianjibao.module.profile.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.api.BaseResponse;
import com.elnenia.bianjibao.api.account.RecordApi;
import com.elnenia.bianjibao.api.callback.DialogCallback;
import com.elnenia.bianjibao.event.BoolHolder;
import com.elnenia.bianjibao.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EditUseRecordDialog extends DialogFragment {

    @Bind(R.id.et_new_use_name)
    EditText etNewUseName;
    /**
     * Read from the arguments in onCreate, so the values are available again when the framework
     * recreates the fragment with its saved argument bundle.
     */
    private String historyId;
    private boolean useType;

    public static EditUseRecordDialog newInstance(String historyId, boolean use_type) {
        EditUseRecordDialog dialog = new EditUseRecordDialog();
        Bundle args = new Bundle();
        args.putString("history_id", historyId);
        args.putBoolean("use_type", use_type);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.loading_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_use_name, null);
        //设置对话框内容
        builder.setView(view);
        ButterKnife.bind(this, view);
        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateDialog so the fragment no longer holds the
        // destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        historyId = getArguments().getString("history_id");
        useType = getArguments().getBoolean("use_type");
    }


    @OnClick({R.id.tv_edit_yes, R.id.tv_edit_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_no:
                dismiss();
                break;
            case R.id.tv_edit_yes:
                // The name is trimmed before sending, and an empty result is sent as it is.
                String name = etNewUseName.getText().toString().trim();
                RecordApi.setRecordName(useType, historyId, name, new DialogCallback(getActivity()) {
                    @Override
                    public void onSucc(Object o) {
                        handleResult((BaseResponse) o);
                    }

                    public void handleResult(BaseResponse<Void> response) {
                        if (response.code == 0) {
                            EventBus.getDefault().post(new BoolHolder(true));
                        } else {
                            ToastUtil.show(response.msg);
                        }
                    }
                }, this);
                // The dialog closes right after the request is issued, not when the result
                // arrives, so the outcome is reported only through the event or the toast.
                dismiss();
                break;
        }
    }
}
