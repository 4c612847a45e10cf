/*
 * Lists the contacts a message can be forwarded to, binding each ContactEntity's mask, image and
 * name together with the message being forwarded and a new ForwardMessageViewModel. The shown name
 * is the display name, or the mask when the display name is empty. A row is flagged as having no
 * real name in that case, or when the mask equals the display name ignoring case. List diffing
 * uses FORWARD_CONTACT_DIFF_UTIL.
 */
package io.evrilor.smsapp.ui.adapter;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.ContactForwardItemBinding;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.ui.base.adapter.BaseListAdapter;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;
import io.evrilor.smsapp.utils.SmsHelper;

/**
 * Contact Forward adapter
 */

public class ForwardContactAdapter extends BaseListAdapter<ContactEntity, BaseListAdapter.BaseListViewHolder> {
    /**
     * The message given to the constructor; every row is bound to this same entity.
     */
    private MessageEntity mSelectedEntity;

    public ForwardContactAdapter(MessageEntity entity) {
        super(SmsHelper.FORWARD_CONTACT_DIFF_UTIL);
        mSelectedEntity = entity;
    }

    @Override
    public BaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactForwardItemBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.contact_forward_item, parent, false);
        return new ForwardContactViewHolder(v);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onBindViewHolder(BaseListViewHolder holder, int position) {
        final ContactEntity item = getItem(position);
        // The tag is the Integer position, not the entity.
        holder.getBinding().getRoot().setTag(position);
        ((ContactForwardItemBinding) holder.getBinding()).setContactPhone(item.getMask());
        ((ContactForwardItemBinding) holder.getBinding()).setContactThumb(item.getImage());
        ((ContactForwardItemBinding) holder.getBinding()).setSelectedMessageEntity(mSelectedEntity);
        ((ContactForwardItemBinding) holder.getBinding()).setForwardModel(new ForwardMessageViewModel(MainApplication.getInstance()));
        String displayName = item.getDisplay();
        // Example: a null display name with mask "ABC" shows "ABC" and sets the flag.
        if (TextUtils.isEmpty(displayName)) {
            ((ContactForwardItemBinding) holder.getBinding()).setIsDisplayNameEmpty(true);
            ((ContactForwardItemBinding) holder.getBinding()).setContactName(item.getMask());
        } else {
            ((ContactForwardItemBinding) holder.getBinding()).setContactName(displayName);
            // Example: display name "Sam" with mask "sam" sets the flag; a null mask clears it.
            if (item.getMask() != null && item.getMask().equalsIgnoreCase(displayName)) {
                ((ContactForwardItemBinding) holder.getBinding()).setIsDisplayNameEmpty(true);
            } else {
                ((ContactForwardItemBinding) holder.getBinding()).setIsDisplayNameEmpty(false);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    public class ForwardContactViewHolder extends BaseListAdapter.BaseListViewHolder {
        public ForwardContactViewHolder(ContactForwardItemBinding binding) {
            super(binding);
        }
    }

    @Override
    public void onDestroy() {

    }
}
