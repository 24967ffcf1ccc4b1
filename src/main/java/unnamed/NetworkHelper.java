/*
 * Serves two roles from one class. Through init and getInstance it is a process-wide holder of a
 * Volley RequestQueue, built lazily on the application context. Through the two-argument
 * constructor it is an OnUserEarnedRewardListener whose kind chooses what to do with the reward.
 * Callers must get the instance through getInstance before addToRequestQueue, so that context is
 * set.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Network access of the app: the one Volley request queue (init, getInstance,
 * addToRequestQueue). An instance made with an owner and a kind is a listener instead: kind 18
 * passes the reward of a rewarded ad to the rewarded handler's ad callback.
 */
public class NetworkHelper implements OnUserEarnedRewardListener {
    /**
     * Shared helper created once by init; both static methods are synchronized, so two threads
     * cannot create two instances.
     */
    private static NetworkHelper instance;

    /**
     * The object this helper acts for, when it is handed out as a callback.
     */
    public Object owner;

    /**
     * Chooses the reward action; only 18 does anything.
     */
    public int kind;
    public Context context;
    public RequestQueue requestQueue;

    public NetworkHelper() {
    }

    public NetworkHelper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Makes the shared instance with the application context once.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new NetworkHelper();
            // The application context is kept rather than the caller's, so the static instance
            // does not hold an activity.
            instance.context = context.getApplicationContext();
        }
    }

    public static synchronized NetworkHelper getInstance(Context context) {
        init(context);
        return instance;
    }

    public RequestQueue getRequestQueue() {
        // Made on first use with a HurlStack and reused by every later request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, new HurlStack());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        switch (kind) {
            case 18: {
                // For this kind, owner must be a RewardedAdHandler.
                RewardedAdHandler rewardedHandler = (RewardedAdHandler) owner;
                // The reward is dropped when no callback is set.
                if (rewardedHandler.adCallback != null) {
                    rewardedHandler.adCallback.onUserEarnedReward(rewardItem);
                }
                return;
            }
            default:
                return;
        }
    }
}
