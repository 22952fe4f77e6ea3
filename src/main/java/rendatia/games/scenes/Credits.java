/*
 * Shows the credits as a block of text that rises from below the screen and wraps back to the
 * start once it has passed the top, while credits music plays and a banner ad is shown.
 * createScene builds everything and registers a per-frame handler that moves the text. A touch
 * pauses that movement and feeds a scroll detector that moves the text by hand until the finger
 * lifts, and the two paths share static flags. Menu and store buttons leave the scene, and
 * disposeScene undoes the music swap.
 */
package rendatia.games.scenes;

import rendatia.games.managers.SceneManager;

import android.view.View;

import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class Credits extends BaseScene
{
    private static Text titleText;
    private static String creditsString;
    private static Text creditsText;
    private static ScrollDetector mScrollDetector;

    private static boolean backButtonDisplayed;
    private static boolean creditsFinished;
    private static boolean manualScrolling;

    private static Text thanksText;

    AdView creditsAd;

    @Override
    public void createScene()
    {

        // The AdView belongs to the Android activity, so its visibility is changed on the UI
        // thread rather than on the engine thread that builds the scene.
        creditsAd = rm.activity.creditsAd;
        rm.activity.runOnUiThread(new Runnable() {public void run() {
            creditsAd.setVisibility(View.VISIBLE);
        }});

        // Main-menu music is paused rather than stopped so that the play() in disposeScene can
        // resume it; both steps are skipped when the player has music turned off.
        if (rm.player.music)
        {
            rm.mainMenuMusic.pause();
            rm.creditsMusic.play();
            rm.creditsMusic.setLooping(true);
        }

        /*
         * Set the background of the screen.
         */
        setBackground(new Background(0, 0, 0));

        // These flags are static and outlive a single scene instance, so each build clears them;
        // otherwise a later visit could start with manual scrolling still set from the last touch.
        backButtonDisplayed = false;
        manualScrolling = false;
        creditsFinished = false;

        // Credits Title
        titleText = new Text(0, 0, rm.creditsTitleFont, "Credits:", vbom);
        // Setting y to cameraHeight minus the title's own height keeps it near the top edge; the
        // menu and store buttons reuse the same y so the three line up.
        titleText.setPosition(120.0F, cameraHeight-titleText.getHeight());

        // Thank yous
        thanksText = new Text(0, 0, rm.thanksFont, "(Thank You!)", vbom);
        thanksText.setPosition(680.0F, cameraHeight/2.0F);

        attachChild(thanksText);

        creditsString = "              CREDITS:\n\n\n           Production:\n\n" +
                "Developed By:\n" +
                "Sam Rivera\n\n" +
                "Game Design By:\n" +
                "Sam Rivera\n\n" +
                "Produced By:\n" +
                "Northpeak Studio\n\n\n" +
                "             Graphics:\n\n" +
                "Human Ship:\n" +
                "Dana Whitfield\n\n" +
                "Star/Space Background:\n" +
                "Dana Whitfield\n\n" +
                "Game Tiles:\n" +
                "Dana Whitfield\n\n" +
                "BioMechs:\n" +
                "Dana Whitfield\n\n" +
                "Alien Tower Tech:\n" +
                "tilecraft & Anonymous\n\n" +
                "Organic Insectoids:\n" +
                "tilecraft & Anonymous\n\n" +
                "Human Tower Tech:\n" +
                "tilecraft & Anonymous\n\n" +
                "Main Background:\n" +
                "nebulart on hdimge.com\n\n" +
                "Options Background:\n" +
                "nebulart on hdimge.com\n\n" +
                "StageSelect Background:\n" +
                "nebulart on hdimge.com\n\n\n" +
                "               Sound:\n\n" +
                "Assembling Towers:\n" +
                "clank2048 on\n" +
                "freesound.org\n\n" +
                "Basic T. 1 & 2 Shots:\n" +
                "shotmaker on\n" +
                "freesound.org\n\n" +
                "Missile T. 1 & 2 Shots:\n" +
                "boomlab on\n" +
                "freesound.org\n\n" +
                "Fireball T. 1 & 2 Shots:\n" +
                "flamekit on\n" +
                "freesound.org\n\n" +
                "Alien T. 1 & 2 Shots:\n" +
                "R T on\n" +
                "freesound.org\n\n" +
                "Bomb Fuse:\n" +
                "fusebox on\n" +
                "freesound.org\n\n" +
                "Dynamite Fuse:\n" +
                "fusebox on\n" +
                "freesound.org\n\n" +
                "Bomb Explosion:\n" +
                "boomlab on\n" +
                "freesound.org\n\n" +
                "Dynamite Explosion:\n" +
                "boomlab on\n" +
                "freesound.org\n\n" +
                "Error Sound:\n" +
                "Blue Heron on\n" +
                "freesound.org\n\n" +
                "Credits Music:\n" +
                "qz on\nopengameart.org\n\n" +
                "Main Menu Music:\n" +
                "qz on\n" +
                "opengameart.org\n\n" +
                "Stage 1-12 Music:\n" +
                "Tidewave on\n" +
                "opengameart.org\n\n" +
                "         Story & Plot:\n\n" +
                "Research Done By:\n" +
                "Sam Rivera\n\n" +
                "All Creative Aspects:\n" +
                "Sam Rivera\n\n\n" +
                "       Special Thanks:\n\n" +
                "Powered By:\n" +
                "AndEngine\n\n" +
                "Credits Scene:\n" +
                "Developed By scrollsmith\n\n";

        creditsText = new Text(0, 0, rm.wordsFont, creditsString, vbom);
        // With the anchor at the top centre, y is the text's top edge, so y = 0 starts the whole
        // block just below the visible area.
        creditsText.setAnchorCenter(.5f, 1f);
        creditsText.setPosition(cameraWidth/4.0F, 0);

        attachChild(creditsText);

        // Each frame, unless a finger is scrolling, the text rises by getDropDistance. Once its
        // top edge is more than its own height above cameraHeight, its bottom edge has cleared the
        // top of the screen, so it is marked finished and moved back to y = 0.
        this.registerUpdateHandler(new IUpdateHandler()
        {
            @Override
            public void onUpdate(float pSecondsElapsed)
            {
                if (!manualScrolling)
                {
                    if (creditsText.getY() > cameraHeight+creditsText.getHeight()) creditsFinished = true;

                    if (creditsText.getY() > cameraHeight+creditsText.getHeight()) creditsText.setPosition(creditsText.getX(), 0);
                    else creditsText.setPosition(creditsText.getX(), creditsText.getY() + (float) Credits.getDropDistance(10, pSecondsElapsed, cameraHeight));

                    if (creditsFinished && !backButtonDisplayed)
                    {
                        backButtonDisplayed = true;
                    }
                }
            }

            @Override
            public void reset() { /* We don't need to reset anything. */ }
        });

        setOnSceneTouchListener(new IOnSceneTouchListener()
        {
            @Override
            public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
            {
                // Lifting the finger hands control back to the per-frame handler. Every other
                // action, such as down or move, pauses the automatic movement and goes to the
                // scroll detector; returning true consumes the touch.
                if(pSceneTouchEvent.isActionUp()) manualScrolling = false;
                else
                {
                    manualScrolling = true;
                    // mScrollDetector is read when a touch arrives, not when this listener is
                    // made, so assigning it further down works as long as that happens before the
                    // first touch.
                    Credits.mScrollDetector.onTouchEvent(pSceneTouchEvent);
                }

                return true;
            }
        });

        mScrollDetector = new SurfaceScrollDetector(new ScrollDetector.IScrollDetectorListener()
        {
            @Override
            public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
                                        float pDistanceX, float pDistanceY)
            {
                //Do Nothing currently to this method...
            }

            @Override
            public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX,
                                 float pDistanceY)
            {
                // Manual drags use the same end test as the per-frame handler, so dragging the
                // text past the top also marks the credits finished and wraps it to y = 0.
                if (creditsText.getY() > cameraHeight+creditsText.getHeight()) creditsFinished = true;

                if (creditsText.getY() > cameraHeight+creditsText.getHeight()) creditsText.setPosition(creditsText.getX(), 0);
                else creditsText.setPosition(creditsText.getX(), creditsText.getY() - pDistanceY);
            }

            @Override
            public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
                                         float pDistanceX, float pDistanceY)
            {
                //Do Nothing currently with this method too...
            }
        });

        this.mScrollDetector.setEnabled(true);

        this.setOnSceneTouchListener(this.getOnSceneTouchListener());
        // With binding on action down, the move and up events of a gesture that began on the scene
        // keep reaching the scene listener, which lets action-up clear manualScrolling.
        this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);

        // back to menu button
        rm.menu4credits = new Sprite(630.0F, cameraHeight-titleText.getHeight(), rm.menu4creditsRegion, vbom)
        {
            @Override
            public boolean onAreaTouched( TouchEvent pSceneTouchEvent,
                                          float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                // Half alpha while the button is pressed gives visual feedback; the return to the
                // menu happens only on release.
                if ( pSceneTouchEvent.isActionDown() )
                {
                    this.setAlpha(.5f);
                }
                if ( pSceneTouchEvent.isActionUp() )
                {
                    this.setAlpha(1f);
                    SceneManager.getInstance().backFromCredits();
                }

                return true;
            }
        };
        rm.menu4credits.setScale(0.75F);
        attachChild(rm.menu4credits);
        registerTouchArea(rm.menu4credits);



        // displays the store scene
        rm.store4credits = new Sprite(710.0F, cameraHeight-titleText.getHeight(), rm.store4creditsRegion, vbom)
        {
            @Override
            public boolean onAreaTouched( TouchEvent pSceneTouchEvent,
                                          float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                if ( pSceneTouchEvent.isActionDown() )
                {
                    this.setAlpha(.5f);
                }
                if ( pSceneTouchEvent.isActionUp() )
                {
                    this.setAlpha(1f);
                    // If createStore throws IOException, the exception is dropped, the button
                    // returns to full alpha and the credits scene stays on screen.
                    try
                    {
                        SceneManager.getInstance().createStore();
                    } catch (IOException e) { }
                }

                return true;
            }
        };
        rm.store4credits.setScale(0.75F);
        attachChild(rm.store4credits);
        registerTouchArea(rm.store4credits);
    }

    /**
     * Returns how far the text moves this frame so that it crosses one full screen height every
     * dropRate seconds, whatever the frame rate. For example, cameraHeight 480, dropRate 10 and a
     * 1/60 s frame give 480 * 0.0167 / 10 = 0.8 units.
     */
    public static double getDropDistance( double dropRate, float pSecondsElapsed, float cameraHeight)
    {
        return cameraHeight* pSecondsElapsed/dropRate;
    }

    // ********** Overriden methods **********
    @Override
    public String sceneName()
    {
        return "Credits";
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_CREDITS;
    }

    /**
     * Both ad toggles post to the UI thread for the same reason as createScene and use the AdView
     * captured there, so createScene must have run first.
     */
    public void hideAd()
    {
        rm.activity.runOnUiThread(new Runnable() {public void run() {
            creditsAd.setVisibility(View.INVISIBLE);
        }});
    }

    public void showAd()
    {
        rm.activity.runOnUiThread(new Runnable() {public void run() {
            creditsAd.setVisibility(View.VISIBLE);
        }});
    }

    @Override
    public void disposeScene()
    {
        // Mirrors the music swap in createScene and, like it, is skipped when music is off.
        if (rm.player.music)
        {
            rm.creditsMusic.setLooping(false);
            rm.creditsMusic.stop();

            rm.mainMenuMusic.play();
        }

        rm.disposeCredits();

        detachSelf();
        dispose();
    }

    /**
     * The scene's touches go to the anonymous listener set in createScene, so this method is not
     * the one installed and consumes nothing.
     */
    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
    {
        return false;
    }

    /**
     * Scrolling is driven by the detector built in createScene with its own listener, so these
     * scene-level pinch and scroll callbacks are left empty.
     */
    @Override
    public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector,
                                   TouchEvent pSceneTouchEvent)
    {
        //Do nothing for now.
    }

    @Override
    public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor)
    {
        //Do nothing for now.
    }

    @Override
    public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor)
    {
        //Do nothing for now.
    }

    @Override
    public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY)
    {
        //Do nothing for now.
    }

    @Override
    public void onScroll(ScrollDetector pScollDetector, int pPointerID,	float pDistanceX, float pDistanceY)
    {
        //Do nothing for now.
    }

    @Override
    public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,	float pDistanceX, float pDistanceY)
    {
        //Do nothing for now.
    }
}
