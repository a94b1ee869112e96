/*
 * Implements the UI service that ARouter registers under IAppUIService.UI_SERVICE. It opens
 * agreement pages in AgreementActivity and stores a main-activity reference for other modules to
 * read. The title-only agreement overload picks a URL by matching the title against localized
 * agreement titles, then delegates to the three-argument overload.
 */
package com.ralnolor.mmsc.other.aimpl;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralnolor.mmsc.R;
import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.aservice.IAppUIService;
import com.ralnolor.mmsc.other.ui.AgreementActivity;

@Route(path = IAppUIService.UI_SERVICE)
public class ImplAppUIService implements IAppUIService {
    /**
     * Set by setMainActivity and returned unchanged by getMainActivity; it is null until set.
     */
    private AppCompatActivity mainActivity;

    @Override
    public void agreement(Context context, String title, String url) {
        AgreementActivity.Companion.action(context, title, url);
    }

    @Override
    public void agreement(Context context, String title) {
        // Both titles come from the same res_book_name format, so they match the titles shown to
        // the user. The service-agreement check runs first, so a title that contains both picks
        // SERVICE_AGREEMENT.
        String agreementTitle = context.getString(R.string.res_book_name, context.getString(R.string.res_title_agreement));
        String privacyAgreementTitle = context.getString(R.string.res_book_name, context.getString(R.string.res_title_privacy_agreement));
        String url;
        if (title.contains(agreementTitle)) {
            url = Config.SERVICE_AGREEMENT;
        } else if (title.contains(privacyAgreementTitle)) {
            url = Config.PRIVACY_PROTOCOL;
        } else {
            // A title matching neither still opens AgreementActivity, with an empty URL.
            url = "";
        }
        agreement(context, title, url);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void initSdk(Application application) {

    }

    @Override
    public void setMainActivity(AppCompatActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public AppCompatActivity getMainActivity() {
        return mainActivity;
    }
}
