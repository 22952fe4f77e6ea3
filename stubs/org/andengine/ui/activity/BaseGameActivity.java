// Stand-in for AndEngine's BaseGameActivity: in onCreate it asks for the engine options, makes
// the Engine and the game view, sets the content (onSetContentView is the hook to lay other views
// over the game view), then runs onCreateResources, onCreateScene and onPopulateScene through
// their callbacks, sets the scene and starts the loop. Pausing the activity stops the loop and
// resuming it starts it again.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		mRenderSurfaceView = new RenderSurfaceView(this, mEngine);
		onSetContentView();
		try {
			// These steps run at once inside onCreate, unlike AndEngine, which starts them once
			// the GL surface has been created.
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						onCreateScene(new OnCreateSceneCallback() {
							@Override
							public void onCreateSceneFinished(final Scene pScene) {
								try {
									onPopulateScene(pScene, new OnPopulateSceneCallback() {
										@Override
										public void onPopulateSceneFinished() {
											mEngine.setScene(pScene);
											mGameCreated = true;
											mEngine.start();
										}
									});
								} catch (final IOException e) {
									throw new IllegalStateException(e);
								}
							}
						});
					} catch (final IOException e) {
						throw new IllegalStateException(e);
					}
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Shows the game view; override to lay other views over it. */
	protected void onSetContentView() {
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameCreated) {
			mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public RenderSurfaceView getRenderSurfaceView() {
		return mRenderSurfaceView;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}
}
