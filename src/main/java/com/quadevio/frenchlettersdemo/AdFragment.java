/*
 * Puts a rewarded video ad in front of a detail page. On view creation it reads the requested item
 * ID from the arguments and starts loading a rewarded video, keeping the show button disabled
 * until the load callback enables it. The load callback also shows the video at once on every
 * eighth load, counted in the "cordemoNum" preference under "MyPref", which DetailWithAdsFragment
 * also advances. Closing the video starts a fresh load, and only a completed video replaces this
 * fragment with a DetailWithAdsFragment carrying the same ID.
 */
package com.quadevio.frenchlettersdemo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdFragment extends Fragment implements RewardedVideoAdListener {
    Button mButton;
    Typeface bodyTypeface;
    RewardedVideoAd mAd;
    private AdView mAdView;
    /**
     * Item ID read from the "ID" argument and passed on unchanged to the detail page.
     */
    private int wid ;

    String rewardUnitId="ca-app-pub-0000000000000000/0000000000";
    /**
     * Preference key of the load counter; DetailWithAdsFragment uses the same key, so both
     * fragments advance one shared count.
     */
    private String numUsageConstant="cordemoNum";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // The fragment must be created with an arguments bundle; getInt yields 0 when "ID" is
        // absent.
        wid = bundle.getInt("ID");
        View v= inflater.inflate(R.layout.activity_reward,container,false);


        MobileAds.initialize(getContext(),"ca-app-pub-0000000000000000~0000000000");
        mAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mAd.setRewardedVideoAdListener(this);
        mAd.loadAd(rewardUnitId,
                new AdRequest.Builder().build());

        //set font
        bodyTypeface= Typeface.createFromAsset(getActivity().getAssets(), "fonts/bnazanin.ttf");



        TextView farsiTextView=v.findViewById(R.id.txtFarsiText);
        farsiTextView.setTypeface(bodyTypeface);


        TextView englishTextView=v.findViewById(R.id.txtEnglishText);
        englishTextView.setTypeface(bodyTypeface);
        englishTextView.setText("Please make sure you are connected to internet. Then wait for the video to load. Watch the video to go to the requested essay.");




        mButton=v.findViewById(R.id.btnShow);
        // Stays disabled until onRewardedVideoAdLoaded enables it, so the button cannot be pressed
        // before an ad is ready.
        mButton.setEnabled(false);
        // The load started above completes asynchronously, so this only shows a video if the ad
        // instance already reports a loaded ad.
        if (mAd.isLoaded()) {
            mAd.show();
        }


        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAd.isLoaded()) {
                    mAd.show();
                }
            }
        });


        Button mButtonCancel=v.findViewById(R.id.btnCancel);
        // The cancel button is hidden, so finishing the video is the only way this screen moves
        // on.
        mButtonCancel.setVisibility(View.INVISIBLE);

        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the listener keeps ad callbacks from touching this fragment's views and
        // context after the view is gone.
        mAd.setRewardedVideoAdListener(null);
    }
    @Override
    public void onRewardedVideoAdLoaded() {
        mButton.setEnabled(true);

        // every 8th load shows the video right away
        int num=MyGlobals.getIntFromPref(getContext(), "MyPref", numUsageConstant);
        if(num!=0 && num%8==0) {
            mAd.show();
        }
        MyGlobals.increaseIntPref(getContext(), "MyPref", numUsageConstant);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next video so the still-enabled button has an ad to show after the user closes
        // one.
        mAd.loadAd(rewardUnitId,
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        showNextPage();

    }

    /**
     * Passes the same ID to a new detail fragment and swaps fragments. The fragment tagged
     * "AdFragment" is removed and the back stack popped once. The detail fragment is then added to
     * content_frame and pushed on the back stack under its own tag.
     */
    private void showNextPage(){
        Bundle bundle = new Bundle();
        bundle.putInt("ID", wid);
        DetailWithAdsFragment detailFragment=new DetailWithAdsFragment();
        detailFragment.setArguments(bundle);

        Fragment adFragment = getFragmentManager().findFragmentByTag("AdFragment");

        getFragmentManager().beginTransaction().remove(adFragment).commit();
        getFragmentManager().popBackStack();
        getFragmentManager().beginTransaction()
                .add(R.id.content_frame, detailFragment, "DetailWithAdsFragment")
                .addToBackStack("DetailWithAdsFragment")
                .commit();


    }




}
