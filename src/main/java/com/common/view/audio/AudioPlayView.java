/*
 * Bottom-sheet audio player that plays one local file through an ExoPlayer and shows a name,
 * play/pause buttons and a seek bar. Player callbacks go to AudioPlayerListener, which moves
 * playState between its four values and swaps the play and pause buttons. A 150 ms main-thread
 * timer reads position and buffer from the player to fill the seek bar, and dragging the bar seeks
 * the player back. The usual order is setData, then inAnim to show the view, then toPlay; hiding
 * the view in any way calls reset, which drops the file and clears the player, so setData must be
 * called again before the next play. Window attach and detach pair up the EventBus registration
 * and the timer subscription.
 */
package com.common.view.audio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.utils.KeyboardUtils;
import com.common.utils.NavigationBarUtil;
import com.common.utils.RxTools;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.AudioPlayViewBinding;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.velvirio.core.log.Logger;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayView extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * View binding inflated into this FrameLayout in the constructor; all child views are reached
     * through it.
     */
    private AudioPlayViewBinding mBinding;
    /**
     * Single player built in the constructor and kept for the view's whole life; it is released
     * only by onDestroy.
     */
    private Player mPlayer;
    /**
     * Handle to the running timer subscription, filled in by timerObserver.onSubscribe and
     * disposed on detach; onAttachedToWindow checks it to decide whether to subscribe again.
     */
    private Disposable pbDisposable;
    /**
     * Kept as fields so the same timer stream and observer can be subscribed again after a detach
     * and re-attach.
     */
    private Observable<Long> timerOb;
    private Observer<Long> timerObserver;
    /**
     * Mirrors the player state as one of the PlayState values; set by the state helpers below and
     * forced back to INIT by reset.
     */
    private @PlayState
    int playState = PlayState.INIT;
    /**
     * When true, setVisibility(VISIBLE) reserves room for the system navigation bar, if the device
     * has one.
     */
    private boolean isNeedToAdapterNavigation;
    /**
     * File currently loaded, used to match deletion events; null after reset.
     */
    private File file;
    private VideoViewListener listener;

    public AudioPlayView(Context context) {
        this(context, null);
    }

    public AudioPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = AudioPlayViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Play resumes from the current position, but once playback has ended it seeks to 0 first
        // so the track starts over instead of resuming at its end.
        mBinding.exoPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isEnd()) {
                    mPlayer.seekTo(0);
                    mPlayer.play();
                } else {
                    mPlayer.play();
                }
            }
        });
        mBinding.exoPause.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mPlayer.pause();
            }
        });
        mBinding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
                outAnim();
            }
        });
        // Only changes made by the user seek the player; changes the timer makes are ignored, so
        // the timer and this listener do not feed each other.
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is read as a percentage of the duration, matching the 0 to 100
                    // scale the timer writes; e.g. progress 25 of a 200000 ms track seeks to 50000
                    // ms.
                    long curPos = (long) (progress * 1.0f / 100f * mPlayer.getDuration());
                    mPlayer.seekTo(curPos);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mPlayer = new ExoPlayer.Builder(context).build();
        mPlayer.addListener(new AudioPlayerListener());
        RxTools.disposeDisposable(pbDisposable);
        // Polls every 150 ms, and observeOn moves each tick to the main thread, where the player
        // and seek bar are read and written.
        timerOb = Observable.interval(150, TimeUnit.MILLISECONDS)
                .observeOn(VelvirioSchedulers.mainThread());
        timerObserver = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                pbDisposable = d;
            }

            // While ended, both bars are pinned at 100; otherwise position and buffered position
            // become percentages of the duration, e.g. 30000 of 120000 ms gives 0.25 and progress
            // 25.
            @Override
            public void onNext(Long aLong) {
                long duration = mPlayer.getDuration();
                if (isEnd()) {
                    mBinding.seekBar.setSecondaryProgress(100);
                    mBinding.seekBar.setProgress(100);
                } else {
                    long curPosition = mPlayer.getCurrentPosition();
                    float bufferProgress = mPlayer.getBufferedPosition() * 1f / duration;
                    mBinding.seekBar.setSecondaryProgress((int) (bufferProgress * 100));
                    float playProgress = curPosition * 1f / duration;
                    mBinding.seekBar.setProgress((int) (playProgress * 100));
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // Starts polling right away; the subscription lasts until onDetachedFromWindow disposes
        // it.
        timerOb.subscribe(timerObserver);
    }

    /**
     * Playing shows the pause button and hides the play button; the end and pause states do the
     * opposite.
     */
    private void onPlayState() {
        playState = PlayState.PLAYING;
        mBinding.exoPause.setVisibility(VISIBLE);
        mBinding.exoPlay.setVisibility(INVISIBLE);
    }

    private void onEndState() {
        playState = PlayState.END;
        mBinding.exoPause.setVisibility(INVISIBLE);
        mBinding.exoPlay.setVisibility(VISIBLE);
    }

    private void onPauseState() {
        playState = PlayState.PAUSE;
        mBinding.exoPause.setVisibility(INVISIBLE);
        mBinding.exoPlay.setVisibility(VISIBLE);
    }


    /**
     * True only after the player has reported STATE_ENDED and before the state next changes or
     * reset runs.
     */
    public boolean isEnd() {
        return playState == PlayState.END;
    }

    public void setNeedToAdapterNavigation(boolean needToAdapterNavigation) {
        this.isNeedToAdapterNavigation = needToAdapterNavigation;
    }

    /**
     * Loads the file into the player without preparing or starting it; toPlay does that. The name
     * shown is the bare file name.
     */
    public void setData(File file) {
        this.file = file;
        mBinding.tvName.setText(file.getName());
        MediaItem mediaItem = MediaItem.fromUri(Uri.fromFile(file));
        mPlayer.setMediaItem(mediaItem);
    }

    /**
     * Every change of visibility passes through here, so showing also lays out the navigation
     * spacer and any hide (GONE or INVISIBLE) also resets playback.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Requires the context to be an Activity, since it is cast for hiding the soft
            // keyboard.
            KeyboardUtils.hideSoftInput((Activity) getContext());
            // The spacer is shown and sized to the navigation bar height only when the flag is set
            // and the device reports a navigation bar; otherwise it is removed from layout.
            if (isNeedToAdapterNavigation && NavigationBarUtil.checkDeviceHasNavigationBar(getContext())) {
                mBinding.viewNavigationHolder.setVisibility(VISIBLE);
                mBinding.viewNavigationHolder.getLayoutParams().height = NavigationBarUtil.getNavigationBarHeight(getContext());
            } else {
                mBinding.viewNavigationHolder.setVisibility(GONE);
            }
        } else {
            reset();
        }
    }

    /**
     * Pauses, clears the media items and forgets the file, so a hidden view neither keeps playing
     * nor answers delete events for the old file. It leaves the player itself alive.
     */
    public void reset() {
        file = null;
        playState = PlayState.INIT;
        mBinding.seekBar.setProgress(0);
        mPlayer.pause();
        mPlayer.clearMediaItems();
    }

    /**
     * Pairs with onDetachedFromWindow: registers for EventBus events and resubscribes the timer
     * only when no live subscription is held, so the first attach after the constructor does not
     * start a second timer.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        if (pbDisposable == null || pbDisposable.isDisposed()) {
            timerOb.subscribe(timerObserver);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    /**
     * These callbacks act only once the view is added as an observer to a lifecycle: resume plays,
     * pause pauses, and destroy releases the player.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        mPlayer.play();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        mPlayer.pause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mPlayer.release();
    }

    /**
     * Undoes onAttachedToWindow, stops the timer, resets playback and cancels any running in or
     * out animation.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        RxTools.disposeDisposable(pbDisposable);
        reset();
        Animation oldAnimation = getAnimation();
        if (oldAnimation != null) {
            oldAnimation.cancel();
        }
    }

    /**
     * Sets the slide-in animation, then shows the view, which also runs the navigation and
     * keyboard handling in setVisibility.
     */
    public void inAnim() {
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_in);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setAnimation(inAnimation);
        setVisibility(View.VISIBLE);
        inAnimation.start();
    }

    /**
     * Sets the slide-out animation and hides the view at once; the hide runs reset through
     * setVisibility, so playback stops as the animation starts.
     */
    public void outAnim() {
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_bottom_out);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setAnimation(outAnimation);
        setVisibility(View.GONE);
        outAnimation.start();
    }

    /**
     * Shows the pause button and zeroes the bar at once instead of waiting for the player
     * callback, then prepares and plays the item loaded by setData.
     */
    public void toPlay() {
        mBinding.exoPause.setVisibility(VISIBLE);
        mBinding.exoPlay.setVisibility(INVISIBLE);
        mBinding.seekBar.setProgress(0);
        mPlayer.prepare();
        mPlayer.play();
    }

    /**
     * Always consumes touches so they do not reach the views behind this panel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    public void setListener(VideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the main thread; hides the panel only if it is visible and the deleted file equals
     * the one loaded. After reset the file is null, so later events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDeleteEvent(FileDeleteEvent event) {
        if (file != null && getVisibility() == View.VISIBLE && event.file.equals(file)) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Only onPlayerStateChanged and onPlayerError act here; every other callback calls the
     * interface default.
     */
    public class AudioPlayerListener implements Player.Listener {
        @Override
        public void onMetadata(Metadata metadata) {
            Player.Listener.super.onMetadata(metadata);
        }

        @Override
        public void onCues(List<Cue> cues) {
            Player.Listener.super.onCues(cues);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            Player.Listener.super.onMediaItemTransition(mediaItem, reason);
        }

        /**
         * READY maps to playing or paused by playWhenReady; ENDED maps to END; IDLE and BUFFERING
         * leave playState and the buttons unchanged.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady,
                                         @Player.State int playbackState) {
            switch (playbackState) {
                case Player.STATE_READY:
                    if (playWhenReady) {
                        onPlayState();
                    } else {
                        onPauseState();
                    }
                    break;
                case Player.STATE_ENDED:
                    onEndState();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {
            Player.Listener.super.onPlayerErrorChanged(error);
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            Player.Listener.super.onTracksChanged(tracks);
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            Player.Listener.super.onIsLoadingChanged(isLoading);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Player.Listener.super.onIsPlayingChanged(isPlaying);
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {
            Player.Listener.super.onAvailableCommandsChanged(availableCommands);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.Listener.super.onTimelineChanged(timeline, reason);
        }

        /**
         * Errors are only logged; playState and the buttons stay as they were.
         */
        @Override
        public void onPlayerError(PlaybackException error) {
            Logger.d("Player@", "onPlayerError --> " + error.getMessage());
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
        }

        @Override
        public void onVolumeChanged(float volume) {
            Player.Listener.super.onVolumeChanged(volume);
        }

        @Override
        public void onRenderedFirstFrame() {
            Player.Listener.super.onRenderedFirstFrame();
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {
            Player.Listener.super.onSurfaceSizeChanged(width, height);
        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Player.Listener.super.onLoadingChanged(isLoading);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.Listener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
        }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            Player.Listener.super.onTrackSelectionParametersChanged(parameters);
        }

        @Override
        public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {
            Player.Listener.super.onPositionDiscontinuity(reason);
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            Player.Listener.super.onEvents(player, events);
        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {
            Player.Listener.super.onDeviceVolumeChanged(volume, muted);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
            Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Player.Listener.super.onVideoSizeChanged(videoSize);
        }

        @Override
        public void onCues(@NonNull CueGroup cueGroup) {
            Player.Listener.super.onCues(cueGroup);
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            Player.Listener.super.onDeviceInfoChanged(deviceInfo);
        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {
            Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            Player.Listener.super.onAudioAttributesChanged(audioAttributes);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }
    }

    /**
     * onClose is called when the close button is tapped, before the slide-out animation and reset.
     */
    public interface VideoViewListener {
        void onClose();
    }

    /**
     * Restricts playState to these four values; INIT is the state both at creation and after
     * reset.
     */
    @IntDef({PlayState.INIT, PlayState.PLAYING, PlayState.PAUSE, PlayState.END})
    public @interface PlayState {
        int INIT = 0;
        int PLAYING = 1;
        int PAUSE = 2;
        int END = 3;
    }
}
