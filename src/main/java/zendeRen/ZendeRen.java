package zendeRen;

import app.JApplication;

import zendeRen.content.Audio;
import zendeRen.content.Basketball;
import zendeRen.content.Hoop;
import zendeRen.content.Player;
import zendeRen.content.PlayerArm;
import zendeRen.content.PowerBar;

import event.Metronome;
import event.MetronomeListener;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import visual.VisualizationView;
import visual.dynamic.described.Stage;
import visual.statik.sampled.Content;
import visual.statik.sampled.TransformableContent;

/**
 * ZendeRen is the application entry point
 * That is it contains the main method
 * contains all the front-end GUI elements for the
 * main game and coordinates events between components
 * Extends JApplication and uses the event model
 * associated with it.
 */
public class ZendeRen extends JApplication implements MetronomeListener, KeyListener
{
    /**
     * numberOfShots is the total chosen for the game and is what the end menu reports. shotsLeft
     * counts down from it as shots land, and shotsMade counts baskets.
     */
    private int numberOfShots;
    private int shotsMade;
    private int shotsLeft;
    // used to ensure the player made a shot before taking
    // another one incase ball goes over the wall
    private boolean shotTaken;

    private StartMenu startMenu;
    private EndMenu endMenu;

    private JLabel percentagePowerLabel;
    private JLabel shotsLeftLabel;
    private JLabel shotsMadeLabel;
    private JLabel shotsLabel;
    private JLabel madeLabel;

    // background image
    private Content background;
    // Basketball graphical object
    private Basketball ball;
    // Player graphical object
    private Player player;
    // progress bar bound to a range will display
    // a transformable green bar that is used to
    // indicate the power of the shot
    private PowerBar powerBar;
    // Both metronomes notify this application
    // on every tick
    private Metronome metronome = new Metronome(50);
    /**
     * ballMetronome is started on the first space press. Every tick from either metronome runs
     * handleTick, because both register this class in the constructor.
     */
    private Metronome ballMetronome = new Metronome(50);
    private Stage stage;
    // the hoop acts on an antagonist (The Ball)
    private Hoop hoop;

    /**
     * Constructor calls the parent
     * constructor and passes relevant
     * arguments and set the shots left
     * to 10 and shots made variable to 0
     */
    public ZendeRen( String[] args, int width, int height )
    {
        super( args, width, height );
        ballMetronome.addListener( this );
        metronome.addListener( this );

        // The default of 10 is what the start menu field shows first, since that field is filled
        // from getShots().
        numberOfShots = 10;
        shotsLeft = 10;
        shotsMade = 0;
        shotTaken = false;
    }// End of ZendeRen

    public ZendeRen( int width, int height )
    {
        this( null, width, height );
    }// End of ZendeRen

    /*
     *  Exits the program safely
     *  post    opens a prompt and
     *          waits for the user to
     *          select an option, 
     *          if yes is selected,
     *          the application will
     *          exit via system.exit( 0 ),
     *          otherwise the prompt will
     *          be disposed of.
     */
    public void exit()
    {
        // The dialog blocks until it is answered. Only YES exits, so NO or closing the dialog
        // leaves the game running.
        int response = JOptionPane.showConfirmDialog( getContentPane(),
                "Exit this application?", "Exit?", JOptionPane.YES_NO_OPTION );

        if ( response == JOptionPane.YES_OPTION )
        {
            System.exit( 0 );
        }

    }// End of exit

    public int getShots()
    {
        return numberOfShots;
    }// End of getShots

    public int getShotsMade()
    {
        return shotsMade;
    }// End of getShotsMade

    /*
     *  Responsible for setting the allotted
     *  shots to the user's desired amount
     *  @pre requires that int shots > 0
     *  post sets the member variables numberOfShots
     *  and shotsLeft to the given parameter.
     */
    public void setShots( int shots )
    {
        // There is no range check here; StartMenu only calls this with values from 1 to 999.
        // Resetting shotsLeft as well is what readies the counter for a new game.
        numberOfShots = shots;
        shotsLeft = shots;
    }// End of setShots

    /*
     *  Method implemented from MetronomeListener
     *  responsible for all update events
     *  @pre basketball variable / power bar variables are initialized
     *  post updates the power label and, while the ball is shot,
     *  handles floor and wall contact, scoring and the end of the game.
     */
    @Override
    public void handleTick( int millis )
    {
        // This runs on every tick, not just while the ball is in flight, so the percentage follows
        // the bar while it charges.
        percentagePowerLabel.setText( powerBar.getPercentagePowerText() );

        if ( ball.isShot() )
        {
            // if the ball hits the court, the ball will
            // be reset to initial position after a 250 millis
            // pause
            if ( courtFloor() )
            {
                // This pauses the thread running handleTick for 250 ms, so the ball visibly rests
                // on the court before it jumps back to the arm.
                try
                {
                    TimeUnit.MILLISECONDS.sleep( 250 );
                }
                catch( InterruptedException e )
                {
                    // do nothing at all
                }
                // A shot is used up only when the ball reaches the floor. Wall contact never
                // decrements it.
                shotsLeft--;
                shotsLeftLabel.setText( "" + shotsLeft );
                ball.reset();
                // reset() is followed by setBallLocation() so the ball returns to the arm at its
                // current rotation.
                setBallLocation();

                // stops the close shot clip, so it can
                // be played again
                Audio.getInstance().closeHoopClip();
            }

            // if the ball hits the wall, the only
            // affect will be on the direction / speed
            // of the ball.

            if ( basketWall() )
                ball.hitWall();

            // This is checked right after the floor decrement. The end menu reads shotsMade while
            // it is built, so the score is cleared only afterwards. Setting shotsLeft to -1 keeps
            // this test false on later ticks, and a new start menu restores the counter through
            // setShots().
            if ( shotsLeft == 0 )
            {
                endMenu = new EndMenu( this );
                endMenu();
                shotsMade = 0;
                shotsLeft = -1;
            }

            // shotTaken lets one throw score once: it is set on release and cleared on the first
            // basket detected. The hoop flag is cleared on every tick, so an old detection cannot
            // count later.
            if ( shotTaken && hoop.isShotMade() )
            {
                shotsMade++;
                shotTaken = false;
                shotsMadeLabel.setText( "" + shotsMade );
                Audio.getInstance().hoopSound();
            }

            hoop.resetShotMade();
        }
    }// end of handleTick

    /*
     *  Responsible for determining whether the ball
     *  has hit the court
     *  pre this.ball.isShot == true
     *  return true if the ball is at 625 on Y axis
     *  otherwise return false
     */
    private boolean courtFloor()
    {
        // 625 is the court line in screen pixels. Y grows downward, so a ball top at or below it
        // is on the floor.
        if ( ball.getBounds2D().getY() >= 625 )
            return true;
        return false;

    }// end of courtFloor

    /*
     *  Responsible for determining whether the ball has
     *  touched the basketball wall by created a game
     *  "virtual wall" at where the wall is currently
     *  (This will not be an actual object)
     *  @pre this.ball.isShot()
     *  @return true if the ball has hit the "virtual" wall
     *  false otherwise
     */
    private boolean basketWall()
    {
        boolean wall = false;

        // The wall band runs from y 105 at its top to 345 at its bottom, as y grows down.
        int wallTop = 105;
        int wallBottom = 345;
        int xWall = 1395;

        // The test adds 120 to the ball's x in total. A ball at x 1275 gives 1375 + 20 = 1395 and
        // counts; at x 1274 it does not. The y test accepts ball tops from 75 (105 - 30) to 345.
        int ballx = ( int ) ( ball.getBounds2D().getX() + 100 );
        int bally = ( int ) ball.getBounds2D().getY();
        if ( ballx + 20 >= xWall && bally + 30 >= wallTop && bally <= wallBottom )
            wall = true;

        return wall;

    }// End of basketWall

    /*
     *  sets the main components on the
     *  content pane such as stage etc
     *  @pre uses the fields height and width
     *  from the java application
     *  post creates all graphical objects together,
     *  shows the start menu and starts the
     *  background audio
     */
    public void init()
    {
        // renderGame() must come first, because it creates the stage, player and ball the game
        // uses. The start menu is then added over them.
        renderGame();
        startMenu();
        Audio.getInstance().startBackground();
    }// End of init

    /*
     * Responsible for setting the shots label
     * made label, shots made label and shots left
     * label at the top of the screen, after the start
     * menu has been finished.
     */
    public void startGame()
    {

        JPanel panel = ( JPanel ) getContentPane();

        // Keys are only wired up here, so typing before Start does nothing. endMenu() removes both
        // listeners again.
        stage.addKeyListener( player );
        stage.addKeyListener( this );

        panel.remove( startMenu );
        shotsLabel = new JLabel( "Shots left:" );
        shotsLabel.setFont( Utils.getFontCopy().deriveFont( 30F ) );
        shotsLabel.setForeground( Color.black );
        shotsLabel.setBounds( 875, 115, 300, 50 );

        madeLabel = new JLabel( "Shots made:" );
        madeLabel.setFont( Utils.getFontCopy().deriveFont( 30F ) );
        madeLabel.setForeground( Color.black );
        madeLabel.setBounds( 875, 140, 200, 50 );

        shotsLeftLabel = new JLabel( String.valueOf( shotsLeft ) );
        shotsLeftLabel.setFont( Utils.getFontCopy().deriveFont( 30F ) );
        shotsLeftLabel.setForeground( Color.black );
        shotsLeftLabel.setBounds( 1060, 115, 105, 50 );

        shotsMadeLabel = new JLabel( "0" );
        shotsMadeLabel.setFont( Utils.getFontCopy().deriveFont( 30F ) );
        shotsMadeLabel.setForeground( Color.black );
        shotsMadeLabel.setBounds( 1060, 140, 300, 50 );

        // Index 0 inserts each label ahead of the earlier children, which draws it over the stage
        // view.
        panel.add( shotsLabel, Integer.valueOf( 1 ), 0 );
        panel.add( madeLabel, Integer.valueOf( 1 ), 0 );
        panel.add( shotsLeftLabel, Integer.valueOf( 1 ), 0 );
        panel.add( shotsMadeLabel, Integer.valueOf( 1 ), 0 );

        panel.repaint();

    }// End of start game

    private void renderGame()
    {
        // creating the background image
        // and the player body and arm
        background = Utils.getContent( "background_with_court_and_hoop_back.png" );
        TransformableContent hoopFront = Utils
                .getContent( "Basketball_hoop_foreground.png" );
        TransformableContent playerBody = Utils
                .getContent( "player_no_arm_with_head.png" );
        TransformableContent basketball = Utils
                .getContent( "small_ball.png" );
        TransformableContent arm = Utils
                .getContent( "arm2.png" );
        // With height 810, 810 / 1.29 is about 627.9, and the arm's top is that minus the body
        // height plus 2. The player below uses 810 / 1.15, about 704.3, minus the body height, and
        // its last argument is 1440 - 240 = 1200.
        PlayerArm playerArm = new PlayerArm( arm, -109, ( int ) ( height
                / 1.29 - playerBody.getBounds2D( false ).getHeight() + 2 ) );
        // creating the player object should be placed
        // on left side of screen with head touching
        // the court
        player = new Player( playerBody, playerArm, 0, ( int ) ( height / 1.15 - playerBody
                .getBounds2D( false ).getHeight() ), height, width
                - ( width / 6 ) );
        // creating the power bar
        powerBar = new PowerBar( new Metronome( 50 ) );
        // creating the hoop at the right side of the screen
        hoop = new Hoop( hoopFront, ( int ) ( width - hoopFront.getBounds2D( false )
                .getWidth() ), ( int ) ( height / 2.15 - hoopFront.getBounds2D(
                        false )
                        .getHeight() - 1 ) );
        // set up our stage with a 50ms metronome
        stage = new Stage( 50 );
        VisualizationView stageView = stage.getView();
        stageView.setBounds( 0, 0, width, height );

        // adding the background image to
        // the stage
        stage.add( background );

        // creating the ball used by the player
        ball = new Basketball( basketball, 0, 0 );
        // The ball is created at 0, 0 and then moved onto the arm, so the player must already
        // exist at this point.
        setBallLocation();

        // adding the ball to the stage
        stage.add( ball );
        // The hoop watches the ball as its antagonist. handleTick reads and clears its shot-made
        // flag.
        hoop.addAntagonist( ball );
        // adding the hoop to the stage
        stage.add( hoop );

        // adding the player and player arm to the stage
        stage.add( player );
        stage.add( playerArm );

        // finally sets the location of the background image
        background.setLocation( 0, 0 );

        // Setting up the PowerBar and visualizing it.
        VisualizationView viewPowerBar = powerBar.getView();
        // The power bar, power labels and score labels share the x 875 column at the top right.
        viewPowerBar.setBounds( 875, 46, 300, 49 );

        JLabel powerLabel = new JLabel( "POWER:" );
        powerLabel.setFont( Utils.getFontCopy().deriveFont( 30F ) );
        powerLabel.setForeground( Color.black );
        powerLabel.setBounds( 875, 90, 105, 50 );

        percentagePowerLabel = new JLabel( "0%" );
        percentagePowerLabel.setFont( Utils.getFontCopy().deriveFont( 30F ) );
        percentagePowerLabel.setForeground( Color.black );
        percentagePowerLabel.setBounds( 1000, 90, 105, 50 );

        JPanel panel = ( JPanel ) getContentPane();
        panel.add( stageView, Integer.valueOf( 1 ), 0 );
        panel.add( powerLabel, Integer.valueOf( 1 ), 0 );
        panel.add( percentagePowerLabel, Integer.valueOf( 1 ), 0 );
        panel.add( viewPowerBar, Integer.valueOf( 2 ), 0 );

        // Starting the stage 
        stage.start();
    }// End of renderGame

    /*
     *  Responsible for rendering the user
     *  start menu, removing the score labels
     *  of a previous game if present.
     */
    public void startMenu()
    {

        JPanel panel = ( JPanel ) getContentPane();
        
        // The score labels exist only once a game has started, so the first menu skips this
        // removal.
        if(shotsLeftLabel != null && shotsMadeLabel != null){
            panel.remove( shotsLabel );
            panel.remove( madeLabel );
            panel.remove( shotsLeftLabel );
            panel.remove( shotsMadeLabel );
            panel.repaint();
        }

        startMenu = new StartMenu( this );
        startMenu.setBounds( 0, 0, width, height );

        panel.add( startMenu, Integer.valueOf( 3 ), 0 );
    }// End of StartMenu

    private void endMenu()
    {
        endMenu = new EndMenu( this );

        JPanel panel = ( JPanel ) getContentPane();

        stage.removeKeyListener( player );
        stage.removeKeyListener( this );

        endMenu.setBounds( 0, 0, width, height );
        panel.add( endMenu, Integer.valueOf( 3 ), 0 );
    }// End of endMenu

    /**
     * MAIN METHOD FOR APPLICATION ENTRY
     */
    public static void main( String[] args )
    {
        // Hard-coded positions elsewhere (the court at y 625, the wall at x 1395, the labels at x
        // 875) assume this 1440 by 810 size.
        int height = 810;
        int width = 1440;
        // creating an instance of zenderen to be run on the EDT
        invokeInEventDispatchThread( new ZendeRen( width, height ) );
    }// end of main

    /**
     * @return the powerBar
     */
    public PowerBar getPowerBar()
    {
        return powerBar;
    }

    /**
     * sets the ball location it should be placed at
     * by calling some formulas
     */
    private void setBallLocation()
    {

        int xZero = player.getLeft();
        // This is the pivot for the ball: 810 / 1.1 is about 736.4, minus the body height, plus
        // 30. The ball sits the arm's length from it along the arm angle. The 's' and 'w' cases
        // repeat this formula and must stay in step with it.
        int yZero = ( int ) ( ( height / 1.1 - player.getBounds2D( false )
                .getHeight() ) + 30 );
        int hypotenus = player.getArmLength();

        ball.rotateAroundObject( hypotenus, xZero, yZero,
                player.getArmRotation() );
    }

    /**
     * Responsible for allowing the application to
     * have global key events, that will apply when
     * focus is on the stage and player
     */
    @Override
    public void keyTyped( KeyEvent e )
    {
        // getKeyChar() is case-sensitive, so only lowercase a, d, s and w act. With shift or caps
        // lock held they do nothing.
        switch ( e.getKeyChar() )
        {
        // if the key pressed is the space bar
        case ' ':
            // player has not shot 
            // yet
            if ( !ball.isShot() )
            {
                // if the player has set their power
                if ( ball.isPoweringUp() )
                {
                    // stop the power bar from filling
                    // further
                    powerBar.stop();
                    
                    // gets the rotation relative to Java's
                    // coordinates
                    double angle = -player.getArmRotation();
                    // gets the current power associated with the
                    // power bar
                    double power = powerBar.getPower() * 3;

                    // The arm rotation is negated because screen y grows downward, and the bar
                    // power is scaled by 3.
                    ball.shoot( angle, power );
                    // stop the clip before is loops and 
                    // calls shoot sound
                    Audio.getInstance().closeShootClip();
                    Audio.getInstance().shootSound();
                    // allow player to move again
                    player.setMoveable( true );

                    // This arms the scoring check in handleTick for this throw.
                    shotTaken = true;
                }
                else
                {
                    // start ball and powerbar
                    // count ups
                    this.ballMetronome.start();
                    // On the first space press the player is frozen while the bar fills. The
                    // second press shoots and frees the player again.
                    player.setMoveable( false );
                    ball.powerUp();
                    powerBar.start();
                }
            }
            break;
            // if the key pressed is the a key
        case 'a':
            // if the player has moved
            // the corresponding ball / arm
            // movement will occur
            if ( player.moved() )
                ball.moveRight( -10 );
            break;
            // if the key pressed is the d key
        case 'd':
            // This mirrors the 'a' case: the ball shifts 10 pixels with the player, but only when
            // player.moved() reports a move.
            if ( player.moved() )
                ball.moveRight( 10 );
            break;
            // if the key pressed is the s key
        case 's':
            // if the player has moved
            // the corresponding ball / arm
            // movement will occur
            if ( player.moved() )
            {
                // This uses the same pivot and radius as setBallLocation().
                int xZero = player.getLeft();
                int yZero = ( int ) ( ( height / 1.1 - player
                        .getBounds2D( false ).getHeight() ) + 30 );
                int hypotenus = player.getArmLength();

                ball.rotateAroundObject( hypotenus, xZero, yZero,
                        player.getArmRotation() );
            }
            break;
            // if the key pressed is the w key
        case 'w':
            // if the player has moved
            // the corresponding ball / arm
            // movement will occur
            if ( player.moved() )
            {
                int xZero = player.getLeft();
                int yZero = ( int ) ( ( height / 1.1 - player
                        .getBounds2D( false ).getHeight() ) + 30 );

                int hypotenus = player.getArmLength();

                ball.rotateAroundObject( hypotenus, xZero, yZero,
                        player.getArmRotation() );
            }
            break;
        }// end of switch
    }// End of keyTyped
    
    @Override
    public void keyPressed( KeyEvent e )
    {

    }// End of keyPressed

    @Override
    public void keyReleased( KeyEvent e )
    {

    }// End of keyReleased

}// End of ZendeRen
