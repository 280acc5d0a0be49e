// Stand-in for ijkplayer (not served, no native player here): only the members this app calls.
package tv.danmaku.ijk.media.player;

/** A media player, here only a type the info callback names. */
public interface IMediaPlayer {
    interface OnInfoListener {
        /** what 3 means the first video frame was rendered. */
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
