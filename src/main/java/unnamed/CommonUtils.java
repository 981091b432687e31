package unnamed;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import okhttp3.OkHttpClient;

/**
 * The Intrinsics facade (lp0) plus the app's player factory, shared by the live, VOD and
 * multiview screens.
 */
public class CommonUtils extends lp0 {
    protected CommonUtils() {
    }

    /**
     * Builds an ExoPlayer whose HTTP requests go through the app's OkHttp client. The bundled
     * FFmpeg decoders are used when the platform has none for a track; TypeDispatcher chooses the
     * device-specific decoders and PlaybackRecovery makes its one decoder recovery. The tag labels
     * this player's lines in the playback diagnostics report (PlayerEventLogger kind 0, whose lines
     * PlaybackDiagnostics keeps only while a capture runs, so a player built before a capture, such
     * as the home's shared live player, reports once one starts) and its decoder lines in Logcat
     * (kind 1). Only a player that handles audio focus pauses when another app takes the audio.
     */
    public static ExoPlayer createPlayer(Context context, OkHttpClient client, String tag, boolean handleAudioFocus) {
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context, new OkHttpDataSource.Factory(client));
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true);
        DigestState decoderState = new DigestState();
        renderersFactory.setMediaCodecSelector(new TypeDispatcher(0, decoderState));
        ExoPlayer player = new ExoPlayer.Builder(context, renderersFactory)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                .setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus)
                .setName(tag)
                .build();
        player.addAnalyticsListener(new PlayerEventLogger(0, tag));
        player.addAnalyticsListener(new PlayerEventLogger(1, tag));
        player.addAnalyticsListener(new PlaybackRecovery(player, decoderState, tag));
        return player;
    }
}
