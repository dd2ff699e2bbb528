/*
 * Game activity whose render surface comes from the game layout rather than being created in code.
 */
package dorsavia.games.pearls.utils;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

import dorsavia.games.pearls.R;

public abstract class LayoutFragmentGameActivity extends BaseFragmentGameActivity
{
	/**
	 * Uses the render surface view from the game layout.
	 */
	@Override
	protected void initRenderSurface()
	{
		// The layout must contain a RenderSurfaceView with the id rendersurfaceviewgame, or the
		// lines below fail.
		super.setContentView(R.layout.game);
		this.surfaceView = (RenderSurfaceView) findViewById(R.id.rendersurfaceviewgame);
		this.surfaceView.a();
		this.surfaceView.a(this.engine);
	}
}
