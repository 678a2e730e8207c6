/*
 * A video player view built on c_2 that adds chapter buttons, a center layout, and pick lists for
 * playback speed and resolution. It also limits seeking: a seek past the current playback position
 * is refused, with a drag tip shown for three seconds, until nearEndReached is set, which the
 * progress callback does once playback reaches 95% while playing. Each overridden UI routine sets
 * the visibility of base-class views and then of centerLayout and the chapter buttons, and
 * isUiLocked decides whether some controls stay visible while playing. The state-copy override
 * a(source, target) carries the added fields from one instance to another, and progress is sent to
 * progressListener in whole seconds.
 */
package lano.zzx.reactModule;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.shuyu.gsyvideoplayer.view.ENDownloadView;

import e.o.a.d.k.I;
import e.z.a.f.c.e_2;
import e.z.a.h.c_2;

import video.player.ProgressListener;
import video.player.listener.HideDragTipRunnable;
import video.player.listener.HudClickListener;
import video.player.listener.LastChapterClickListener;
import video.player.listener.NextChapterClickListener;
import video.player.listener.PlayerProgressListener;
import video.player.listener.ResolutionButtonClickListener;
import video.player.listener.ResolutionItemClickListener;
import video.player.listener.SpeedButtonClickListener;
import video.player.listener.SpeedItemClickListener;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MyVideoPlayer extends c_2 {

  /**
   * Static, so every instance shares it; for URLs containing "m3u8", seeks land this many seconds
   * before the chosen point, with a floor of 1000 ms (8 gives 8000 ms back).
   */
  public static int seekStepSeconds = 8;

  /**
   * Set true by X and onStartTrackingTouch and cleared by J; while it is false, M and L pass
   * INVISIBLE again for Ga and va after first passing VISIBLE.
   */
  public boolean isUiLocked;
  /**
   * Holds the last currentTimeMillis received by the progress callback; it is written but not read
   * in this class.
   */
  public int lastPosition;
  public TextView dragTipView;
  /**
   * Once true, forward seeks past the current position are allowed; it is never reset to false in
   * this class, but a(source, target) copies it to the other instance.
   */
  public Boolean nearEndReached = false;
  /**
   * Display names, in the same order as the entries of resolutionList; filled only by
   * setUpWithResolutions when the list is non-empty.
   */
  public ArrayList<String> resolutionNames;
  public ReadableArray resolutionList;
  public RelativeLayout centerLayout;
  public ImageButton nextButton;
  public ImageButton lastButton;
  public Button speedButton;
  public Button resolutionButton;
  public ProgressListener progressListener;
  public View.OnClickListener clickListener;
  /**
   * Labels shown by showSpeedList; the entry that is the same String as currentSpeed is drawn in
   * the highlight color.
   */
  public String[] speedOptions = new String[] {"0.5","0.75","1.0","1.25","1.5","2.0"};
  public Integer speedIndex = 1;
  public String currentSpeed = "1.0";
  /**
   * Index into resolutionList and resolutionNames; out-of-range values fall back to entry 0 in
   * setUpWithResolutions and showResolutionList.
   */
  public int resolutionIndex;

  /**
   * Each constructor runs initViews only after super returns, so the view lookups come after the
   * base class is built and after this class's field initializers have run.
   */
  public MyVideoPlayer(Context context, Boolean fullFlag) {
    super(context, fullFlag);
    initViews(context);
  }

  public MyVideoPlayer(Context context) {
    super(context);
    initViews(context);
  }

  public MyVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public void initViews(Context context) {
    // Reads the saved resolution choice from the private "user" preferences, using 1 when no value
    // is stored.
    resolutionIndex = context.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("kDefaultResolutionIndexKey", 1);
    Xa = false;
    na = false;
    Va = false;
    Wa = false;
    Za = true;
    Ea.setTextSize(13);
    Ua = true;
    Ta = true;

    // findViewById results are used without null checks, so the inflated layout must contain each
    // id or a NullPointerException follows.
    dragTipView = findViewById(lano.zzx.R.id.drag_tip);
    dragTipView.setVisibility(View.INVISIBLE);

    centerLayout = findViewById(lano.zzx.R.id.layout_center);
    // centerLayout and both chapter buttons start out passed to a(...) with INVISIBLE, the same
    // state pa and S leave them in.
    a(centerLayout, View.INVISIBLE);
    lastButton = findViewById(lano.zzx.R.id.lastChapter);
    nextButton = findViewById(lano.zzx.R.id.nextChapter);
    a(nextButton, View.INVISIBLE);
    a(lastButton, View.INVISIBLE);
    lastButton.setOnClickListener(new LastChapterClickListener(this));
    nextButton.setOnClickListener(new NextChapterClickListener(this));

    speedButton = findViewById(lano.zzx.R.id.speed);
    speedButton.setOnClickListener(new SpeedButtonClickListener(this));

    resolutionButton = findViewById(lano.zzx.R.id.resolution);
    resolutionButton.setOnClickListener(new ResolutionButtonClickListener(this));

    ia = false;
    // Tapping the HUD layout is handled by HudClickListener; showSpeedList and showResolutionList
    // make this layout VISIBLE.
    findViewById(lano.zzx.R.id.layout_hud).setOnClickListener(new HudClickListener(this));
  }

  @Override
  public int getLayoutId() {
    return lano.zzx.R.layout.video_layout_cover;
  }

  /**
   * Logs "changeUiToClear", passes INVISIBLE for Fa, Ga, va, xa, Ha and Ia and GONE for Ba, and
   * calls a() on xa when xa is an ENDownloadView.
   */
  @Override
  public void pa() {
    e.z.a.g.a_2.b("changeUiToClear");

    a(Fa, View.INVISIBLE);
    a(Ga, View.INVISIBLE);
    a(va, View.INVISIBLE);
    a(xa, View.INVISIBLE);
    a(Ha, View.INVISIBLE);
    a(Ia, View.INVISIBLE);
    a(Ba, View.GONE);
    View view = this.xa;
    if (view instanceof ENDownloadView) {
      ((ENDownloadView) xa).a();
    }

    // hide center layout and chapter buttons
    a(this.centerLayout, View.INVISIBLE);
    a(this.nextButton, View.INVISIBLE);
    a(this.lastButton, View.INVISIBLE);
  }

  /**
   * Passes VISIBLE for Fa, Ga, va, centerLayout and both chapter buttons, then calls va(); X calls
   * this when j is 6 and Ga is not visible.
   */
  @Override
  public void H() {
    a(Fa, View.VISIBLE);
    a(Ga, View.VISIBLE);
    a(this.centerLayout, View.VISIBLE);
    a(this.nextButton, View.VISIBLE);
    a(this.lastButton, View.VISIBLE);
    a(va, View.VISIBLE);
    va();
  }

  /**
   * Runs the base steps in order: x() unless C is set, g() on the manager, then setStateAndUi(2),
   * then the callbacks.
   */
  @Override
  public void A() {
    if (!C) {
      x();
    }
    try {
      if (getGSYVideoManager() != null) {
        getGSYVideoManager().g();

      }
      setStateAndUi(2);
      if (getGSYVideoManager() != null) {
        // A positive p is passed to the manager once and then cleared, so a later call does not
        // apply it again.
        if (this.p > 0){
          getGSYVideoManager().a(this.p);
          this.p = 0;
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    f();
    l();
    q();
    w = true;
    // Both b_4 and its field a are null-checked before b() is called, so a player with no
    // callbacks attached still finishes this routine.
    if (this.b_4 != null) {
      e_2 videoAllCallBack = this.b_4.a;
      if (videoAllCallBack != null) {
        videoAllCallBack.b();
      }
    }
    if (A) {
      w();
      A = false;
    }
    e.z.a.g.a_2.b("Sample startAfterPrepared");

    // After the base work, centerLayout, Ga, va and the chapter buttons get INVISIBLE and Ia gets
    // VISIBLE.
    a(this.centerLayout, View.INVISIBLE);
    a(this.Ga, View.INVISIBLE);
    a(this.va, View.INVISIBLE);
    a(this.Ia, View.VISIBLE);
    a(this.nextButton, View.INVISIBLE);
    a(this.lastButton, View.INVISIBLE);
  }

  /**
   * Logs "changeUiToNormal"; besides the visibility changes it clears isUiLocked, which is the
   * only place this class resets it.
   */
  @Override
  public void J() {
    e.z.a.g.a_2.b("changeUiToNormal");

    a(Fa, VISIBLE);
    a(this.Ga, View.INVISIBLE);
    a(this.va, View.VISIBLE);
    a(xa, View.INVISIBLE);
    a(Ha, View.VISIBLE);
    a(Ia, View.INVISIBLE);
    // Ba becomes VISIBLE only when both u and sa are true, and GONE otherwise; K and M use the
    // same rule.
    if (u && sa) {
      a(Ba, View.VISIBLE);
    } else {
      a(Ba, View.GONE);
    }
    va();
    if (xa instanceof ENDownloadView) {
      ((ENDownloadView) xa).a();
    }

    isUiLocked = false;
  }

  /**
   * Logs "changeUiToPauseShow" and, unlike the buffering and preparing routines, passes VISIBLE
   * for centerLayout and the chapter buttons, after calling va() and E().
   */
  @Override
  public void K() {

    e.z.a.g.a_2.b("changeUiToPauseShow");

    a(Fa, View.VISIBLE);
    a(Ga, View.VISIBLE);
    a(this.va, View.VISIBLE);
    a(this.xa, View.INVISIBLE);
    a(Ha, View.INVISIBLE);
    a(this.Ia, View.INVISIBLE);
    if (u && sa) {
      a(Ba, View.VISIBLE);
    } else {
      a(Ba, View.GONE);
    }
    View view = this.xa;
    if (view instanceof ENDownloadView) {
      ((ENDownloadView) view).a();
    }
    va();
    E();

    a(this.centerLayout, View.VISIBLE);
    a(this.nextButton, View.VISIBLE);
    a(this.lastButton, View.VISIBLE);
  }

  /**
   * Logs "changeUiToPlayingBufferingShow"; passes INVISIBLE for centerLayout and the chapter
   * buttons whatever the state of isUiLocked.
   */
  @Override
  public void L() {
    e.z.a.g.a_2.b("changeUiToPlayingBufferingShow");

    a(Fa, View.VISIBLE);
    a(Ga, View.VISIBLE);
    a(va, View.INVISIBLE);
    a(this.xa, View.VISIBLE);
    a(Ha, View.INVISIBLE);
    a(this.Ia, View.INVISIBLE);
    a(Ba, View.GONE);

    View view = this.xa;
    // b() is called on the ENDownloadView only when its getCurrentState() returns 0, so a view
    // already in another state is not restarted.
    if (view instanceof ENDownloadView && ((ENDownloadView) view).getCurrentState() == 0) {
      ((ENDownloadView) view).b();
    }

    a(this.centerLayout, View.INVISIBLE);
    a(this.nextButton, View.INVISIBLE);
    a(this.lastButton, View.INVISIBLE);

    e.z.a.g.a_2.b("Sample changeUiToPlayingBufferingShow");
    // Ga was passed VISIBLE above; when the UI is not locked it is passed INVISIBLE again,
    // together with va.
    if (!isUiLocked) {
      a(Ga, View.INVISIBLE);
      a(va, View.INVISIBLE);
    }
  }

  /**
   * Logs "changeUiToPlayingShow" and first shows centerLayout and the chapter buttons; if
   * isUiLocked is false, Ga, va and both chapter buttons are passed INVISIBLE again, leaving only
   * centerLayout shown.
   */
  @Override
  public void M() {
    e.z.a.g.a_2.b("changeUiToPlayingShow");

    a(Fa, View.VISIBLE);
    a(Ga, View.VISIBLE);
    a(va, View.VISIBLE);
    a(xa, View.INVISIBLE);
    a(Ha, View.INVISIBLE);
    a(Ia, View.INVISIBLE);
    if (u && sa) {
      a(Ba, View.VISIBLE);
    } else {
      a(Ba, View.GONE);
    }

    View view = this.xa;
    if (view instanceof ENDownloadView) {
      ((ENDownloadView) view).a();
    }
    va();

    a(centerLayout, VISIBLE);
    a(nextButton, VISIBLE);
    a(lastButton, VISIBLE);

    e.z.a.g.a_2.b("Sample changeUiToPlayingShow");
    if (!isUiLocked) {
      a(Ga, INVISIBLE);
      a(va, INVISIBLE);
      a(nextButton, INVISIBLE);
      a(lastButton, INVISIBLE);
    }
  }

  /**
   * Logs "changeUiToPreparingShow"; Ga is passed VISIBLE and then INVISIBLE later in the same
   * call, so it ends INVISIBLE.
   */
  @Override
  public void N() {
    e.z.a.g.a_2.b("changeUiToPreparingShow");

    a(Fa, View.VISIBLE);
    a(Ga, View.VISIBLE);
    a(va, View.INVISIBLE);
    a(this.xa, View.VISIBLE);
    a(Ha, View.INVISIBLE);
    a(this.Ia, View.INVISIBLE);
    a(Ba, View.GONE);

    View view = this.xa;
    if (view instanceof ENDownloadView && ((ENDownloadView) view).getCurrentState() == 0) {
      (((ENDownloadView)this.xa)).b();
    }
    e.z.a.g.a_2.b("Sample changeUiToPreparingShow");

    a(this.centerLayout, View.INVISIBLE);
    a(this.Ga, View.INVISIBLE);
    a(this.va, View.INVISIBLE);
    a(this.nextButton, View.INVISIBLE);
    a(this.lastButton, View.INVISIBLE);
  }

  /**
   * Passes INVISIBLE for Ga, Fa, va, centerLayout and the chapter buttons, and VISIBLE for Ia.
   */
  @Override
  public void S() {
    a(Ga, View.INVISIBLE);
    a(Fa, View.INVISIBLE);
    a(Ia, View.VISIBLE);
    a(va, View.INVISIBLE);
    a(this.centerLayout, View.INVISIBLE);
    a(this.nextButton, View.INVISIBLE);
    a(this.lastButton, View.INVISIBLE);
  }

  /**
   * Copies state from source to target field by field, then the added fields of this class; both
   * arguments are cast to c_2 and to MyVideoPlayer, so either being another type throws
   * ClassCastException.
   */
  @Override
  public void a(e.z.a.h.a.i_2 source, e.z.a.h.a.i_2 target) {
    target.w = source.w;
    target.F = source.F;
    target.k = source.k;
    target.e_3 = source.e_3;
    target.d = source.d;
    target.na = source.na;
    target.W = source.W;
    target.aa = source.aa;
    target.h = source.h;
    target.z = source.z;
    target.ba = source.ba;
    target.fa = source.fa;
    target.x = source.x;
    target.K = source.K;
    target.Xa = source.Xa;
    target.o = source.o;
    target.f = source.f;
    target.i = source.i;
    target.cb = source.cb;
    target.Oa = source.Oa;
    target.C = source.C;
    target.B = source.B;
    target.A = source.A;
    target.D = source.D;
    target.N = source.N;
    target.Ta = source.Ta;
    target.Ua = source.Ua;
    target.Za = source.Za;

    // When source.ta is set, b(...) is called and I_2 is copied as well; otherwise a(...) is
    // called with the same five values and I_2 is left as it was.
    if (source.ta) {
      target.b(source.H, source.t, source.M, source.O, source.J);
      target.I_2 = source.I_2;
    } else {
      target.a(source.H, source.t, source.M, source.O, source.J);
    }

    // setStateAndUi(source.j) runs after looping, touch and speed settings are copied, and before
    // the progress bar and text views are synced.
    target.setLooping(source.p());
    target.setIsTouchWigetFull(source.pa);
    target.a(source.getSpeed(), source.y);
    target.setStateAndUi(source.j);

    c_2 sourceStandard = (c_2) source;
    c_2 targetStandard = (c_2) target;
    // Each view pair is copied only when both sides are non-null, so a layout lacking ya, Da or Ca
    // is skipped without error.
    if (targetStandard.ya != null && sourceStandard.ya != null) {
      targetStandard.ya.setProgress(sourceStandard.ya.getProgress());
      targetStandard.ya.setSecondaryProgress(sourceStandard.ya.getSecondaryProgress());
    }
    if (targetStandard.Da != null && sourceStandard.Da != null) {
      targetStandard.Da.setText(sourceStandard.Da.getText());
    }
    if (targetStandard.Ca != null && sourceStandard.Ca != null) {
      targetStandard.Ca.setText(sourceStandard.Ca.getText());
    }

    // The added fields are copied after the base state; speedButton and resolutionButton are
    // dereferenced without checks, so both instances must have passed through initViews.
    if (((MyVideoPlayer) target).ya != null && ((MyVideoPlayer) source).ya != null) {
      ((MyVideoPlayer) target).ya.setEnabled(((MyVideoPlayer) source).ya.isEnabled());
    }
    ((MyVideoPlayer) target).Ua = ((MyVideoPlayer) source).Ua;
    ((MyVideoPlayer) target).Ta = ((MyVideoPlayer) source).Ta;
    ((MyVideoPlayer) target).progressListener = ((MyVideoPlayer) source).progressListener;
    ((MyVideoPlayer) target).clickListener = ((MyVideoPlayer) source).clickListener;
    ((MyVideoPlayer) target).setSeekOnStart(((MyVideoPlayer) source).getSeekOnStart());
    ((MyVideoPlayer) target).speedIndex = ((MyVideoPlayer) source).speedIndex;
    ((MyVideoPlayer) target).speedButton.setText(((MyVideoPlayer) source).speedButton.getText());
    ((MyVideoPlayer) target).resolutionNames = ((MyVideoPlayer) source).resolutionNames;
    ((MyVideoPlayer) target).resolutionList = ((MyVideoPlayer) source).resolutionList;
    ((MyVideoPlayer) target).resolutionIndex = ((MyVideoPlayer) source).resolutionIndex;
    ((MyVideoPlayer) target).resolutionButton.setText(((MyVideoPlayer) source).resolutionButton.getText());
    ((MyVideoPlayer) target).resolutionButton.setEnabled(((MyVideoPlayer) source).resolutionButton.isEnabled());
    ((MyVideoPlayer) target).na = ((MyVideoPlayer) source).na;
    ((MyVideoPlayer) target).nearEndReached = ((MyVideoPlayer) source).nearEndReached;
  }

  /**
   * Only the else branch sets isUiLocked; there it picks a routine from the state j and the
   * visibility of Ga.
   */
  @Override
  public void X() {
    if (u && ra && sa) {
      a(this.Ba, View.VISIBLE);
    } else {
      isUiLocked = true;
      if (u && ra && sa) {
        a(this.Ba, View.VISIBLE);
      } else{
        // When Ga is VISIBLE it calls ua, ta, ra, qa or sa for j values 1, 2, 5, 6 or 3; otherwise
        // it calls N, M, K, H or L, which are defined in this class; other values of j and a null
        // Ga do nothing.
        if (j == 1) {
          if (Ga != null) {
            if (Ga.getVisibility() == View.VISIBLE) {
              ua();
            } else{
              N();
            }
          }
        } else if (j == 2) {
          if (Ga != null) {
            if (Ga.getVisibility() == View.VISIBLE) {
              ta();
            } else{
              M();
            }
          }
        } else if (j == 5) {
          if (Ga != null) {
            if (Ga.getVisibility() == View.VISIBLE) {
              ra();
            } else{
              K();
            }
          }
        } else if (j == 6) {
          if (Ga != null) {
            if (Ga.getVisibility() == View.VISIBLE) {
              qa();
            } else{
              H();
            }
          }
        } else if (j == 3) {
          if (Ga != null) {
            if (Ga.getVisibility() == View.VISIBLE) {
              sa();
            } else{
              L();
            }
          }
        }
      }
    }
  }

  /**
   * Ends a touch gesture: a seek request, gated by ia, is checked against the watched position,
   * applied while j is 5 or 2, and reported; otherwise the brightness or volume gesture is
   * reported.
   */
  @Override
  public void da() {
    if (ia) {
      Q();
      long curPosition = getCurrentPositionWhenPlaying();

      // seeking past the watched position is only allowed once the end was reached
      if (nearEndReached || U <= curPosition) {
        // For m3u8 sources the target U moves back by seekStepSeconds: U=30000 becomes 22000, and
        // U=5000 becomes max(1000, -3000)=1000.
        if (H.contains("m3u8")) {
          U = U - seekStepSeconds * 1000;
          U = Math.max(1000, U);
        }
      } else {
        // A forward seek before nearEndReached shows the tip and returns before ga, Q, R and P run
        // or any seek is made.
        showDragTipThenHide();
        return;
      }
    }


    if (ia) {
      // The percent uses integer math with a zero duration replaced by 1: U=30000 and a duration
      // of 120000 give 30000*100/120000=25.
      int seekTime = (int) U;
      int duration = getDuration();
      int seekProgress = seekTime * 100 / (duration == 0 ? 1 : duration);
      if (Ia != null) {
        Ia.setProgress(seekProgress);
      }

    }

    ga = false;
    Q();
    R();
    P();

    // The seek is sent to the manager only in states 5 and 2; the early return then skips the
    // brightness and volume notifications below.
    if (ia && getGSYVideoManager() != null) {
      if (j == 5 || j == 2) {
        try {
          getGSYVideoManager().a(U);
        } catch (Exception e) {
          e.printStackTrace();
        }

        int duration = getDuration();
        int seekTime = (int) U;
        int seekProgress = seekTime * 100 / (duration == 0 ? 1 : duration);
        if (ya != null) {
          ya.setProgress(seekProgress);
        }
        // N is notified only when it is non-null and n() returns true; the same guard is used
        // before each N call in this class.
        if (N != null && n()) {
          e.z.a.g.a_2.b("onTouchScreenSeekPosition");
          N.g(H, J, this);
        }
        return;
      }
    }

    //触摸光亮
    if (ka) {
      if (N != null && n()) {
        e.z.a.g.a_2.b("onTouchScreenSeekLight");
        N.f(H, J, this);
      }
    } else if (ha) { //触摸声音

      if (N != null && n()) {
        e.z.a.g.a_2.b("onTouchScreenSeekVolume");
        N.n(H, J, this);
      }
    }
  }

  /**
   * ua stays true while the bar is dragged, which stops the progress callback from moving ya, the
   * time labels and Ia under the user's finger.
   */
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    isUiLocked = true;
    ua = true;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

    int time = seekBar.getProgress();
    int duration = getDuration();
    // Progress is a percent of the duration: 50 with a duration of 600000 gives pos=300000.
    int pos = duration * time / 100;
    int curPosition = getCurrentPositionWhenPlaying();
    // A forward drag before nearEndReached is refused; ua is reset here because the normal reset
    // at the end is skipped by the return.
    if (!nearEndReached && pos > curPosition) {
      ua = false;
      showDragTipThenHide();
      return;

    }

    // When o() returns true the j() notification is sent, otherwise b().
    if (N != null && n()) {
      if (o()) {
        e.z.a.g.a_2.b("onClickSeekbarFullscreen");
        N.j(H, J, this);
      } else {
        e.z.a.g.a_2.b("onClickSeekbar");
        N.b(H, J, this);
      }
    }

    if (getGSYVideoManager() != null && w) {
      try {
        // For an m3u8 source, pos=300000 becomes 292000 with seekStepSeconds 8, and never drops
        // below 1000.
        if (H.contains("m3u8")) {
          pos = Math.max(1000, pos - seekStepSeconds * 1000);
        }
        // In state 6 the position is stored with setSeekOnStart and C() is called instead of
        // seeking the manager directly.
        if (j == 6) {
          setSeekOnStart(pos);
          C();
        } else {
          getGSYVideoManager().a(pos);
        }

      } catch (Exception ex) {
        // A seek exception is logged only when e.z.a.g.a_2.a is true and the message is non-empty;
        // it is not rethrown.
        String msg = ex.toString();
        if (e.z.a.g.a_2.a && msg != null && !TextUtils.isEmpty(msg)) {
          Log.w("GSYVideoPlayer", msg);
        }
      }
    }
    ua = false;
  }

  /**
   * Updates progress bars and time labels and reports the progress to the listener.
   *
   * @param progress          current progress 0-100
   * @param secProgress       secondary (buffered) progress 0-100
   * @param currentTimeMillis current position
   * @param totalTimeMillis   total duration
   */
  @Override
  public void a(int progress, int secProgress, int currentTimeMillis, int totalTimeMillis) {

    // The bars and labels are updated only when ya, Da and Ca all exist and the user is not
    // dragging; the listener report further down runs either way.
    if (ya != null && Da != null && Ca != null) {
      //如果滑动改变了进度，这个时候不能自动滑动
      if (!ua) {
        // A progress of 0 never moves ya, and ya also stays put while ga is set.
        if (!ga && progress != 0) {
          ya.setProgress(progress);
        }

        int bufferedPercentage;
        e.z.a.e.a_2 playerManager = getGSYVideoManager().g;
        if (playerManager != null) {
          ((e.z.a.e.c_2) playerManager).a();
          bufferedPercentage = -1;
        } else {
          bufferedPercentage = 0;
        }
        if (bufferedPercentage > 0) {
          e.z.a.e.a_2 currentManager = getGSYVideoManager().g;
          if (currentManager != null) {
            ((e.z.a.e.c_2) currentManager).a();
            secProgress = -1;
          } else {
            secProgress = 0;
          }
        }

        // Any secondary value above 94 is shown as full, so 95 is drawn as 100.
        if (secProgress > 94) {
          secProgress = 100;
        }
        setSecondaryProgress(secProgress);
        Da.setText(I.c(totalTimeMillis));

        // The current-time label keeps its old text when the position is 0 or less.
        if (currentTimeMillis > 0) {
          Ca.setText(I.c(currentTimeMillis));
        }
        if (Ia != null) {
          if (progress != 0) {
            Ia.setProgress(progress);
          }
          setSecondaryProgress(secProgress);
        }
      }
    }
    lastPosition = currentTimeMillis;
    boolean playing = false;
    // Playing is read from the IjkMediaPlayer inside the active manager; with no manager or no
    // player it stays false and nothing is reported.
    e.z.a.e.a_2 activeManager = getGSYVideoManager().g;
    if (activeManager != null) {
      IjkMediaPlayer mediaPlayer = ((e.z.a.e.c_2) activeManager).c;
      if (mediaPlayer != null) {
        playing = mediaPlayer.isPlaying();
      }
    }
    // Only a playing player with a listener records nearEndReached and reports; progressListener
    // is cast to PlayerProgressListener, so any other ProgressListener type throws.
    if (playing && progressListener != null) {
      if (totalTimeMillis > 0 && !nearEndReached) {
        // Integer percent: 570000*100/600000 = 95, which sets the flag, while 569999 gives 94.
        int pcnt = currentTimeMillis * 100 / totalTimeMillis;
        if (pcnt >= 95) {
          nearEndReached = true;
        }
      }
      ((PlayerProgressListener) progressListener).onProgress(currentTimeMillis / 1000, totalTimeMillis / 1000);
    }
  }

  /**
   * Stores the resolution list (each entry: url at index 0, display name at index 2)
   * and sets up playback with the url of the selected resolution.
   */
  public boolean setUpWithResolutions(ReadableArray resolutionList, boolean cacheWithPlay, String title) {
    // The list is stored even when it is empty, but then resolutionNames and the button are left
    // unchanged and false is returned.
    this.resolutionList = resolutionList;
    if (resolutionList.size() > 0) {
      resolutionNames = new ArrayList<>();
      String url = null;
      for (int index = 0; index < resolutionList.size(); index++) {
        ReadableArray item = resolutionList.getArray(index);
        String name = item.getString(2);
        // The loop takes the url of the entry at resolutionIndex while it collects every entry's
        // name.
        if (index == resolutionIndex) {
          url = item.getString(0);
        }
        resolutionNames.add(name);
      }
      // When resolutionIndex is past the end no url was taken, so entry 0 is used: with three
      // entries and an index of 5, both the url and the button label come from entry 0.
      if (url == null) {
        url = resolutionList.getArray(resolutionIndex >= resolutionList.size() ? 0 : resolutionIndex).getString(0);
      }
      resolutionButton.setText(resolutionNames.get(resolutionIndex < resolutionList.size() ? resolutionIndex : 0));
      return a(url, cacheWithPlay, null, title);
    }
    return false;
  }

  /**
   * Requires resolutionNames to be filled by an earlier setUpWithResolutions with a non-empty
   * list; a null list throws here.
   */
  public void showResolutionList(View view) {
    ListView listView = findViewById(lano.zzx.R.id.list_view);
    RelativeLayout hudLayout = findViewById(lano.zzx.R.id.layout_hud);
    hudLayout.setVisibility(View.VISIBLE);
    listView.setOnItemClickListener(new ResolutionItemClickListener(this, listView, hudLayout));
    listView.setVisibility(View.VISIBLE);
    // The highlighted name falls back to entry 0 when resolutionIndex is out of range, matching
    // the fallback in setUpWithResolutions.
    int selected = resolutionIndex >= resolutionNames.size() ? 0 : resolutionIndex;
    listView.setAdapter(new OptionAdapter(getContext(),
        resolutionNames.toArray(new String[resolutionNames.size()]), resolutionNames.get(selected)));
  }

  /**
   * Shares the list_view and layout_hud views with showResolutionList; each call replaces the item
   * listener and the adapter, so the list shows whichever was opened last.
   */
  public void showSpeedList(View view) {
    ListView listView = findViewById(lano.zzx.R.id.list_view);
    RelativeLayout hudLayout = findViewById(lano.zzx.R.id.layout_hud);
    hudLayout.setVisibility(View.VISIBLE);
    listView.setOnItemClickListener(new SpeedItemClickListener(this, listView, hudLayout));
    listView.setVisibility(View.VISIBLE);
    listView.setAdapter(new OptionAdapter(getContext(), speedOptions, currentSpeed));
  }

  /**
   * Updates Ca with the text I.c returns for the dragged position; pos is the same integer
   * percent-of-duration value used in onStopTrackingTouch.
   */
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    int time = seekBar.getProgress();
    int duration = getDuration();
    int pos = duration * time / 100;

    if (pos >= 0) {
      Ca.setText(I.c(pos));
    }
  }

  /**
   * Passes VISIBLE for va and INVISIBLE for Ia, then calls va(); X uses this in state 6 when Ga is
   * visible.
   */
  @Override
  public void qa() {
    a(va, View.VISIBLE);
    a(Ia, View.INVISIBLE);
    va();
  }

  @Override
  public void ha() {

    super.ha();
  }


  /**
   * Inner, non-static adapter used by both pick lists; it holds the items and the one to highlight
   * as given, and inflates rows with a LayoutInflater from the context passed in.
   */
  public class OptionAdapter extends BaseAdapter {

    public String[] items;

    public String selectedItem;

    public LayoutInflater inflater;

    public OptionAdapter(Context context, String[] items, String selectedItem) {
      this.items = items;
      this.selectedItem = selectedItem;
      inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      // A null items array gives an empty list, and getItem then returns null.
      if (items == null) return 0;
      return items.length;
    }

    @Override
    public Object getItem(int position) {
      if (items == null) return null;
      return items[position];
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Rows are reused: a new row is inflated only when convertView is null, and its TextView is
      // kept in a ViewHolder tag so later calls skip findViewById.
      ViewHolder holder;
      if (convertView == null) {
        convertView = inflater.inflate(lano.zzx.R.layout.list_item, null);
        holder = new ViewHolder();
        holder.titleView = convertView.findViewById(lano.zzx.R.id.list_item_text);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      holder.titleView.setText(items[position]);
      // Compares with == rather than equals, so only the same String object as selectedItem gets
      // 0xFF0076FF; all other rows are opaque white.
      holder.titleView.setTextColor(items[position] == selectedItem ? 0xFF0076FF : 0xFFFFFFFF);
      return convertView;
    }

    private class ViewHolder {
      public TextView titleView;
    }
  }

  /**
   * Does nothing unless o() returns true; otherwise it simulates a tap on the full-window player's
   * fullscreen button, so the base class's click handling does the work.
   */
  public void exitFullscreen() {
    if (o()) {
      getFullWindowPlayer().getFullscreenButton().performClick();
    }
  }

  /**
   * True for state codes 1 to 4 and any code above 7; negative codes, 0, 5, 6 and 7 count as not
   * playing.
   */
  public boolean isInPlayingState() {
    return !(j < 0 || j == 0 || j == 5 || j == 6 || j == 7);
  }

  /**
   * The Handler binds to the calling thread's Looper, so this must run on a thread that has one;
   * each call posts its own hide, three seconds later.
   */
  public void showDragTipThenHide() {
    dragTipView.setVisibility(View.VISIBLE);
    new Handler().postDelayed(new HideDragTipRunnable(this), 3000);
  }

  /**
   * Narrows the base return type with a cast, which throws ClassCastException if the base returns
   * a different player class.
   */
  @Override
  public MyVideoPlayer getCurrentPlayer() {
    return (MyVideoPlayer)super.getCurrentPlayer();
  }
}
