/*
 * Holds the 8x8 playing grid of SpecialPearl tiles in static state, and every method locks on
 * pearlGrid before touching it. Each tile's stage and state fields hold its column and row, and
 * screen positions are those indexes times 60. A board is built from a fixed layout template, from
 * random pool draws or from saved data, with tiles taken from PearlSpritePool. markGroup
 * flood-fills the same-colour group touching a tile and records it in pearls and the bound fields.
 * removePearl empties cells, and collapseColumns drops the remaining tiles down and fills the tops
 * from the pool, moving pendingPearls into availablePearls as it goes.
 */
package dorsavia.games.pearls;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.f.a.a.a;

public final class Board
{
	/**
	 * Set by markGroup: minRow and maxRow hold the smallest and largest first index (x) of the
	 * marked cells, and minCol and maxCol hold the second index (y).
	 */
	static int minRow;
	static int maxRow;
	static int minCol;
	static int maxCol;
	
	/**
	 * Scratch copy of each cell's getPearlIndex() value, used by markGroup; cells found in the
	 * group are overwritten with -1.
	 */
	static int[][] matchGrid = new int[8][8];
	/**
	 * Indexed [x][y], with x the column and y the row, as getPearlAt shows by dividing screen x
	 * and y by 60; also the lock object for every method here.
	 */
	static SpecialPearl[][] pearlGrid = new SpecialPearl[8][8];
	
	private static Random random = new Random();
	
	/**
	 * markGroup appends each tile of a found group here, in column-by-column order.
	 */
	static ArrayList<SpecialPearl> pearls = new ArrayList<SpecialPearl>();
	/**
	 * Work queue of the flood fill, consumed from the front with get(0) and remove(0).
	 */
	static ArrayList<SpecialPearl> matchQueue = new ArrayList<SpecialPearl>();
	
	// board generation templates
	private static final int[][][] layouts = new int[][][] {
		{
			{1,2,2,3,3,3,3,4},
			{1,1,2,2,3,3,4,4},
			{3,1,4,4,5,5,4,5},
			{3,1,4,4,2,2,5,5},
			{3,3,3,3,5,3,5,5},
			{2,2,2,5,5,2,1,1},
			{2,4,4,5,1,2,1,1},
			{4,4,4,5,1,2,1,1}
		},
		{
			{1,2,2,3,4,1,2,4},
			{4,3,1,5,2,2,5,1},
			{1,4,4,1,1,1,2,2},
			{1,5,4,1,5,3,2,2},
			{3,3,2,5,2,2,5,5},
			{5,5,1,1,5,3,3,3},
			{5,3,2,4,1,1,2,2},
			{1,2,2,4,5,3,5,5}			
		},
		{
			{5,5,4,3,1,3,3,3},
			{3,4,2,3,5,1,1,3},
			{5,5,5,2,5,1,2,2},
			{3,3,3,4,4,5,2,4},
			{4,4,3,2,2,4,1,4},
			{4,1,1,2,2,4,3,5},
			{1,1,1,1,5,5,3,5},
			{1,1,1,1,5,3,3,1}		
		},
		{
			{1,1,2,2,5,4,2,2},
			{1,3,1,2,3,3,4,4},
			{3,3,4,4,5,1,2,2},
			{5,5,2,2,5,1,2,2},
			{4,4,1,1,1,5,3,3},
			{4,4,5,5,3,1,3,3},
			{1,1,2,5,2,2,2,4},
			{1,1,2,3,2,1,4,4}
		},
		{
			{3,2,2,1,1,2,3,5},
			{5,5,4,4,2,5,3,3},
			{1,2,4,3,5,4,4,2},
			{1,3,1,1,1,1,1,1},
			{5,4,1,5,4,2,3,2},
			{3,4,4,4,2,3,2,1},
			{3,3,1,2,3,2,1,4},
			{5,3,1,3,2,1,4,5}
		},
		{
			{5,5,4,4,4,4,2,5},
			{3,4,1,5,1,5,4,2},
			{3,4,3,2,2,3,4,2},
			{5,4,3,5,1,3,4,1},
			{5,4,2,1,5,2,4,1},
			{2,4,4,4,4,4,4,5},
			{2,4,5,5,5,5,4,5},
			{1,1,3,3,3,1,1,1}
		}			
	};
	
	/**
	 * Builds the board from layouts[0] whatever the level, placing each tile eight cells above its
	 * final cell before the second pass.
	 */
	static void initBoard()
	{
		synchronized(pearlGrid)
		{
			for( int i=0; i<PearlSpritePool.availablePearls.size(); i++)
			{
						
				SpecialPearl tempPearl = PearlSpritePool.availablePearls.get(i);
				tempPearl.j();
				
				if( tempPearl.active)
				{
					// A pearl's sparkle is looked up by its poolPosition in
					// PearlSpritePool.sparkles, so an active pearl needs a poolPosition inside
					// that list.
					PearlSpritePool.sparkles.get(tempPearl.poolPosition).j();
					PearlSpritePool.sparkles.get(tempPearl.poolPosition).i();
				}
				
				tempPearl.i();
			}			
			
			
			for(int x = 0;x<8;x++)
			{
				for(int y=0;y<8;y++)
				{
					
					// The template is read as [x][y], so each row written in the source becomes a
					// screen column: the first listed row {1,2,2,3,...} fills column 0 from top to
					// bottom.
					SpecialPearl newPearl = PearlSpritePool.takePearl(layouts[0][x][y]);
					newPearl.stage = x;
					newPearl.state = y;
					pearlGrid[x][y] = newPearl;
					
					// Starts 480 (eight cells) above the final spot; for example, cell (2,3) is
					// placed at (120, -300).
					pearlGrid[x][y].a_(x*60, -480 + (y*60));				
				}
			}
			
			// Runs only after every cell is assigned; each tile gets a k with 0.5 and values from
			// (y-8)*60 to y*60, matching the start position, and an active tile's sparkle gets
			// identical values.
			for(int x = 0;x<8;x++)
			{
				for(int y=0;y<8;y++)
				{
					
					pearlGrid[x][y].j();			
					pearlGrid[x][y].a(
							new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,(y-8)*60,y*60,a.a()));
					
					if( pearlGrid[x][y].active )
					{
						
						org.anddev.andengine.d.f.a tempSprite = PearlSpritePool.sparkles.get(pearlGrid[x][y].poolPosition);
						tempSprite.j();		
						tempSprite.a(
									new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,(y-8)*60,y*60,a.a()));
					}
					
					pearlGrid[x][y].a(true);
				}			
			}	
		}//synch
	}

	/**
	 * Clears only the cell that the tile's stage and state point at; indexes outside 0..7 are
	 * ignored, and the tile itself is neither changed nor returned to the pool.
	 */
	static void removePearl(SpecialPearl tile)
	{
		synchronized(pearlGrid)
		{
			if( tile.stage >= 0 &&
				tile.stage < 8 &&
				tile.state >= 0 &&
				tile.state < 8)
				pearlGrid[tile.stage][tile.state] = null;
		}
	}

	/**
	 * Scanline flood fill: it takes a queued tile, widens it to the full run of matching cells in
	 * its column-index direction within its row, marks that run -1, then queues matching
	 * neighbours in the rows above and below.
	 */
	static void markGroup(SpecialPearl tile, int color)
	{
		synchronized(pearlGrid)
		{
			matchQueue.clear();
					
			for(int x = 0;x<8;x++)
			{
				for(int y=0;y<8;y++)
				{
					// Rebuilt on every call, so -1 marks from an earlier search are gone;
					// getPearlIndex() is called on all 64 cells, so no cell may be null here.
					matchGrid[x][y] = pearlGrid[x][y].getPearlIndex();
				}
			}
							
			// A start tile of another colour returns with matchQueue empty, and leaves pearls and
			// the bound fields as they were.
			if( matchGrid[tile.stage][tile.state] != color )
			{
				return;
			}		
			
			matchQueue.add(tile);
			
			while(matchQueue.size() > 0)
			{
				SpecialPearl currentPearl = matchQueue.get(0);
		
				matchQueue.remove(0);
				
				int pearlX = currentPearl.stage;
				int pnsx;
				int pnwx;
				// A tile may be queued more than once, or already be covered by a run marked from
				// another tile in the same row; such entries now read -1 and are skipped.
				if(matchGrid[currentPearl.stage][currentPearl.state] == color)
				{
					int x = pearlX;
					
					// start to west
					while(x > 0 && matchGrid[x][currentPearl.state] == color)
					{
						x--;
					}
					
					// The loop stops either on a cell of another colour or at x=0; the step back
					// applies only in the first case. Example: matching cells at x=2..4 starting
					// from 3: the loop stops at 1, and x becomes 2.
					if(matchGrid[x][currentPearl.state] != color)
						x++;
						
					pnwx = x;
					// find all east pearls (>)
					while( x < 7 && matchGrid[x][currentPearl.state] == color )
					{
						x++;
					}
					// Same for the east side: in that example the loop stops at 5 and x becomes 4,
					// so cells 2..4 are marked.
					if(matchGrid[x][currentPearl.state] != color)
						x--;
					
					pnsx = x;
					
					// mark all found inner pearls with color -1
					for( x = pnwx; x <= pnsx; x++)
					{
						matchGrid[x][currentPearl.state] = -1;
					}

					x = pnwx;
					while( x <= pnsx )
					{
						// find pearls north and south of inner marked pearls
						if( ((currentPearl.state>0)) && matchGrid[x][currentPearl.state-1] == color )
						{
								matchQueue.add(pearlGrid[x][currentPearl.state-1]);							
						}
						if( ((currentPearl.state<7)) && matchGrid[x][currentPearl.state+1] == color )
						{
								matchQueue.add(pearlGrid[x][currentPearl.state+1]);								
						}
						x++;
					}
		
				}
			}
		
			// Start at the opposite extremes so that the first marked cell sets all four bounds;
			// if nothing is marked they stay 7 and 0.
			minCol=7;
			minRow=7;
			maxCol=0;
			maxRow=0;
			
			//mark game field	
			for(int x = 0;x<8;x++)
			{
				for(int y=0;y<8;y++)
				{
					if(matchGrid[x][y] == -1)
					{
						pearls.add(pearlGrid[x][y]);
						//update min,max X,Y
						if( x<minRow)
							minRow=x;
						if( x>maxRow)
							maxRow=x;
						if( y<minCol)
							minCol=y;
						if( y>maxCol)
							maxCol=y;
					}
				}
			}
		}//synch		
	}
	
	/**
	 * Truncating division maps screen coordinates to a cell, e.g. (130, 65) gives cell (2,1);
	 * values between -60 and 0 also truncate to 0. Returns null outside the grid and for an
	 * emptied cell.
	 */
	public static SpecialPearl getPearlAt(float xPos, float yPos)
	{	
		synchronized(pearlGrid)
		{

			
			int pos_X = (int) (xPos/60);
			int pos_Y = (int) (yPos/60);
			
			if( pos_X >= 0 && pos_X < 8 && pos_Y >=0 && pos_Y < 8)
			{
				
				return pearlGrid[pos_X][pos_Y];
			}
			else
			{
				return null;
			}
			
		}//synch
	}
	
	public static void refillBoard()
	{
		synchronized(pearlGrid)
		{

		// Empties pendingPearls into the pool, and skips any pearl that is already there so that
		// none is listed twice.
		while( PearlSpritePool.pendingPearls.size() >0)
		{
			if( ! PearlSpritePool.availablePearls.contains(PearlSpritePool.pendingPearls.get(0)) )
				PearlSpritePool.availablePearls.add(PearlSpritePool.pendingPearls.get(0));
			
			PearlSpritePool.pendingPearls.remove(0);
		}
		
		// reenqueue (clear) all pearls
		for(int x = 0;x<8;x++)
		{
			for(int y=0;y<8;y++)
			{		
				// Every tile still on the grid goes back to the pool once; removePearl can null
				// its cell because its stage and state still name that cell.
				if(pearlGrid[x][y] != null)
				{				
					pearlGrid[x][y].j();
					pearlGrid[x][y].a(false);
					pearlGrid[x][y].b(true);
					pearlGrid[x][y].a_(-100,-100);
					
					if(! PearlSpritePool.availablePearls.contains(pearlGrid[x][y]))
					{
						PearlSpritePool.availablePearls.add(pearlGrid[x][y]);
					}

					removePearl(pearlGrid[x][y]);							
				}
			}
		}	

		// reset special pearls
		for( int  s=0; s<PearlSpritePool.availablePearls.size();s++)
		{
			// Calls releaseSpecial on every active pool pearl before three new ones are chosen.
			if( PearlSpritePool.availablePearls.get(s).active )
			{
				PearlSpritePool.availablePearls.get(s).releaseSpecial();
			}
		}

		// activate 3 new special Pearls
		for(int s=0; s<3; s++)
		{
			// The three random draws can hit the same pearl, so between one and three pearls
			// become special; Random.nextInt throws IllegalArgumentException if the pool is empty.
			int r = random.nextInt(PearlSpritePool.availablePearls.size());
			PearlSpritePool.availablePearls.get(r).activateSpecial();
		}

		// fill field with pearls from enqueued pearls
		for(int x = 0;x<8;x++)
		{
			for(int y=0;y<8;y++)
			{		

				// Levels 1 to 6 use template level-1 (level 3 uses layouts[2]); higher levels draw
				// random pool pearls and remove each from availablePearls.
				if(ScoreHandler.level <= layouts.length)
				{
					SpecialPearl newPearl = PearlSpritePool.takePearl(layouts[ScoreHandler.level-1][x][y]);					
					newPearl.stage = x;
					newPearl.state = y;
					pearlGrid[x][y] = newPearl;					
				}
				else
				{
					int r = random.nextInt(PearlSpritePool.availablePearls.size());
					SpecialPearl pearl = PearlSpritePool.availablePearls.get(r);
					PearlSpritePool.availablePearls.remove(r);
					pearl.stage = x;
					pearl.state = y;
					pearlGrid[x][y] = pearl;
				}
				
				// The same drop from eight cells above as in initBoard, with an active tile's
				// sparkle given identical values.
				pearlGrid[x][y].b(false);
				pearlGrid[x][y].j();
				pearlGrid[x][y].a(
						new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,(y-8)*60,y*60,a.a()));
							
				if( pearlGrid[x][y].active )
				{
					org.anddev.andengine.d.f.a tempSprite = PearlSpritePool.sparkles.get(pearlGrid[x][y].poolPosition);
					tempSprite.j();		
					tempSprite.a(
								new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,(y-8)*60,y*60,a.a()));
													
				}
				pearlGrid[x][y].a(true);
			}
		}	
		
		}//synch
	}

	/**
	 * For each column it scans from the bottom row (y=7) upward, counting empty cells in gap, and
	 * moves each tile down by the gap counted below it. Example: empty rows 5 and 6 keep the tile
	 * at 7 in place and move rows 0..4 to 2..6, leaving rows 0 and 1 for refill.
	 */
	public static void collapseColumns()
	{
		synchronized(pearlGrid)
		{
		
		for(int x = 0;x<8;x++)
		{
			int gap = 0;
			for(int y=7;y>=0;y--)
			{
				if(pearlGrid[x][y] == null)
				{
					gap++;
				}
				else
				{
					// gap counts only empty cells below y, so y+gap is at most 7; the old cell is
					// not nulled, because a higher tile or the refill overwrites it later.
					if( gap > 0 && (y+gap)<8)
					{
						pearlGrid[x][y].stage = x;
						pearlGrid[x][y].state = y + gap;
						pearlGrid[x][y + gap] = pearlGrid[x][y];
						pearlGrid[x][y].b(false);
						pearlGrid[x][y].j();
						pearlGrid[x][y].c(1);
						// Values run from the old row y*60 to the new row (y+gap)*60, so the tile
						// starts where it was.
						pearlGrid[x][y].a(
								new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,y*60,(y + gap)*60, a.a()));
						
						
						if( pearlGrid[x][y].active )
						{
							// The sparkle is used only when poolPosition indexes into a non-empty
							// sparkles list.
							if( pearlGrid[x][y].poolPosition >= 0 && pearlGrid[x][y].poolPosition < PearlSpritePool.sparkles.size() && PearlSpritePool.sparkles.size() > 0 )
							{
								org.anddev.andengine.d.f.a tempSprite = PearlSpritePool.sparkles.get(pearlGrid[x][y].poolPosition);
								tempSprite.j();		
								tempSprite.c(1);
								tempSprite.a(
											new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,y*60,(y + gap)*60,a.a()));
								
							}
						}
						pearlGrid[x][y].a(true);
					}
				}
			}
			// fill the emptied top cells of the column
			if( gap > 0 && gap <= 8  )
			{				
				// The top gap cells each take a random pool pearl, and each take moves the first
				// pending pearl into the pool, so pendingPearls must hold at least as many entries
				// as the cells emptied, or get(0) throws IndexOutOfBoundsException.
				for(int y=0; y<gap; y++)
				{
					int r = random.nextInt(PearlSpritePool.availablePearls.size());
					SpecialPearl pearl = PearlSpritePool.availablePearls.get(r);
					PearlSpritePool.availablePearls.remove(r);
					pearl.stage = x;
					pearl.state = y;
					
					pearlGrid[x][y] = pearl;
					
					// get pearl from enqueued pearls & add it to pool
					SpecialPearl newPearl = PearlSpritePool.pendingPearls.get(0);
					PearlSpritePool.availablePearls.add(newPearl);
					PearlSpritePool.pendingPearls.remove(0);
																	
					pearlGrid[x][y].b(false);
					pearlGrid[x][y].j();
					pearlGrid[x][y].c(1);
					// Starts gap cells higher: for y=0 and gap 2, values run from -120 to 0.
					pearlGrid[x][y].a(
							new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,(y-gap)*60,y*60,a.a()));			
					if( pearlGrid[x][y].active )
					{
						if( pearlGrid[x][y].poolPosition >= 0 && pearlGrid[x][y].poolPosition < PearlSpritePool.sparkles.size() && PearlSpritePool.sparkles.size() > 0)
						{
							org.anddev.andengine.d.f.a tempSprite = PearlSpritePool.sparkles.get(pearlGrid[x][y].poolPosition);
							tempSprite.j();		
							tempSprite.c(1);
							tempSprite.a(
										new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,(y-gap)*60,y*60,a.a()));
							
						}
					}
					pearlGrid[x][y].a(true);					
				}
			}
		}
		
		// return pending pearls to pool
		while( PearlSpritePool.pendingPearls.size() > 0)
		{
			PearlSpritePool.availablePearls.add(PearlSpritePool.pendingPearls.get(0));
			PearlSpritePool.pendingPearls.remove(0);
		}
		}//synch
	}
	
	/**
	 * Rebuilds the grid from the saved field chosen by GameFlags.fromSave, after calling
	 * releaseSpecial on active pool pearls.
	 */
	public static void loadBoard()
	{
	
		synchronized(pearlGrid)
		{
		
		for( int i=0; i<PearlSpritePool.availablePearls.size(); i++)
		{
					
			SpecialPearl tempPearl = PearlSpritePool.availablePearls.get(i);
			tempPearl.j();
			
			if( tempPearl.active)
			{
				PearlSpritePool.sparkles.get(tempPearl.poolPosition).j();
				tempPearl.releaseSpecial();
			}
			
			tempPearl.i();
		}			
		
		int[] tempField = SaveGame.getGameField(GameFlags.fromSave);	
		int[] specialPearls = SaveGame.getSpecialPearls(GameFlags.fromSave);

		int tempIndex = 0;
				
		// repopulate field
		for(int xy=0;xy<tempField.length;xy++)
		{
			// The saved field is flat, with eight entries per column: index 19 maps to cell (2,3).
			int x = xy/8;
			int y = xy%8;
			
			// specialPearls is matched with a single forward pointer, so saved special indexes
			// must be in ascending order; an entry is used only when it equals the current xy.
			SpecialPearl newPearl = PearlSpritePool.takePearl(tempField[xy]);		
			
			newPearl.stage = x;
			newPearl.state = y;
			pearlGrid[x][y] = newPearl;
			
			// activate special pearls
			if(tempIndex < specialPearls.length && specialPearls[tempIndex] == xy)
			{
				pearlGrid[x][y].activateSpecial();
				tempIndex++;				
			}
			
			pearlGrid[x][y].a(
					new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,(y-8)*60,y*60,a.a()));			
			
			if( pearlGrid[x][y].active )
			{
				org.anddev.andengine.d.f.a tempSprite = PearlSpritePool.sparkles.get(pearlGrid[x][y].poolPosition);
				tempSprite.j();		
				tempSprite.a(
							new org.anddev.andengine.d.a.k(0.5f, x*60,x*60,(y-8)*60,y*60,a.a()));
								
			}
		}

		// restart special pearls
		for( int  s=0; s<3;s++)
		{
			// After the saved specials, three more random pool pearls are activated; repeated
			// draws can pick the same pearl.
			int r = random.nextInt(PearlSpritePool.availablePearls.size());
			PearlSpritePool.availablePearls.get(r).activateSpecial();
			
		}	
		
		}//synch
	}
}
