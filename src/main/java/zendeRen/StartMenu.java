package zendeRen;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class StartMenu extends JPanel implements DocumentListener, ActionListener
{
    public static final String STARTMENU = "STARTMENU";
    public static final String START = "START";
    public static final String QUIT = "QUIT";
    public static final String HELP = "HELP";
    public static final String SHOTFIELD = "SHOTFIELD";
    
    private static final String TITLE = "ZENDEREN";
    private static final String BY = "BY:";
    private static final String AUTHORS = "JANE DOE AND JOHN ROE";
    private static final String SHOTS = "NUMBER OF SHOTS:";

    private static final long serialVersionUID = 1L;

    private ZendeRen parent;

    private JLabel titleLabel;
    private JLabel byLabel;
    private JLabel authorsLabel;
    private JLabel shotsLabel;
    private JLabel errorLabel;
    
    private JButton startButton;
    private JButton quitButton;
    private JButton helpButton;
    
    private JTextField shotsField;
    
    public StartMenu(ZendeRen parent){
        this.parent = parent;
        // because the components are absolutely positioned
        // no layout manager is necessary.
        setLayout( null );
        setName(STARTMENU);
        setOpaque(false);
        
        setComponents();
        setCoordinates();

        addComponents();
    }// End of Constructor
    
  /*
   *  event trigggered within this menu when the 
   *  field changes, posts an error / allows the player
   *  to press start depending on the field value.
   *  
   *  i.e. If the value is not a number, perhaps a null
   *  value, a negative number, the start button will
   *  be unavailable to press and the error label will 
   *  be painted on the screen.
   */
     private void fieldAction()
     {
         // The accepted range is 1 to 999, matching the help text and the digit table in EndMenu.
         String error = null;

         try
         {
             // Empty text, letters and values beyond int range all throw NumberFormatException and
             // get the same message. A leading + is accepted.
             int value = Integer.parseInt( shotsField.getText() );

             if ( value < 1 )
             {
                 error = "Invalid: Value should be greater than 0";
                 // Each message has its own x and width so it sits under the field.
                 errorLabel.setBounds( 430, 525, 515, 20 );
             }
             else if ( value > 999 )
             {
                 error = "Cannot exceed 999";
                 errorLabel.setBounds( 603, 525, 235, 20 );
             }
             else
             {
                 
                 // Removing the label when it is not shown does nothing, so this can run on every
                 // valid edit.
                 remove(errorLabel);
                 repaint();
                 
                 startButton.setEnabled( true );

                 // Every valid edit pushes its value straight to the game, so the last valid value
                 // is the one Start uses.
                 parent.setShots( value );
             }

         }
         // if the string cannot be parsed to int
         // then an error should a specified error
         // message
         catch ( NumberFormatException nfe )
         {
             error = "Please enter a positive number of shots";
             errorLabel.setBounds( 430, 525, 520, 20 );
         }

         // if an error has occurred
         if ( error != null )
         {
        	 
             errorLabel.setText( error );
             // Adding a component that is already in the panel just re-adds it, so repeated errors
             // still show one label.
             add(errorLabel);
             repaint();
             
             // Start stays disabled until a valid value is typed. Enter in the field checks the
             // same flag.
             startButton.setEnabled( false );
         }

     }// End of fieldAction

    /*
     *  Responsible for setting all the start menu
     *  components such as titles, labels fonts and
     *  buttons.
     */
    private void setComponents()
    {
        Font font = Utils.getFontCopy();
        
        titleLabel = new JLabel(TITLE);
        titleLabel.setFont(font.deriveFont(60F));
        titleLabel.setForeground( Color.black );
        
        byLabel = new JLabel(BY);
        byLabel.setFont(font.deriveFont(60F));
        byLabel.setForeground( Color.black );
        
        authorsLabel = new JLabel(AUTHORS);
        authorsLabel.setFont(font.deriveFont(60F));
        authorsLabel.setForeground( Color.black );
        
        shotsLabel = new JLabel(SHOTS);
        shotsLabel.setFont(font.deriveFont(40F));
        shotsLabel.setForeground( Color.black );
        
        errorLabel = new JLabel();
        errorLabel.setFont(font.deriveFont(25F));
        errorLabel.setForeground( Color.black );
        
        startButton = new JButton(START);
        startButton.setName( START );
        startButton.setFont( font.deriveFont( 35F) );
        startButton.addActionListener(this);
        startButton.setForeground( Color.black );
        
        helpButton = new JButton(HELP);
        helpButton.setName( HELP );
        helpButton.setFont( font.deriveFont( 35F) );
        helpButton.addActionListener(this);
        helpButton.setForeground( Color.black );
        
        quitButton = new JButton(QUIT);
        quitButton.setName( QUIT );
        quitButton.setFont( font.deriveFont( 35F) );
        quitButton.addActionListener(this);
        quitButton.setForeground( Color.black );
        
        shotsField = new JTextField();
        shotsField.setName(SHOTFIELD);
        shotsField.setFont(font.deriveFont(30f));
        shotsField.getDocument().addDocumentListener(this);
        shotsField.addActionListener(this);
        // setText fires insertUpdate, so fieldAction runs here. errorLabel and startButton must
        // already exist, and parent.setShots() resets shotsLeft for the new game.
        shotsField.setText(String.valueOf(parent.getShots()));
        shotsField.setForeground( Color.black );
        
    }// End of setComponents
    
    /*
    *  Responsible for adding the menu components
    *  to the menu (panel).
    *  post adds all components to the menu
    */
    private void addComponents()
    {
        add( titleLabel);
        add(byLabel);
        add(authorsLabel);
        add(shotsLabel);
        add(shotsField);
        add(startButton);
        add(helpButton);
        add(quitButton);

    }// End of addComponents
    
    /*
     *  Responsible for setting the coordinates of
     *  the beginning menu
     *  post sets the x,y coordinates of each
     *  component
     */
    private void setCoordinates(){
        
        titleLabel.setBounds(545, 150, 350, 50);
        byLabel.setBounds(675, 225, 90, 50);
        authorsLabel.setBounds(325, 300, 790, 50);
        shotsLabel.setBounds(450, 450, 350, 50);
        shotsField.setBounds(810, 450, 150, 50);
        startButton.setBounds(325, 650, 200, 50);
        helpButton.setBounds(640, 650, 200, 50);
        quitButton.setBounds(925, 650, 200, 50);
        
    }// End of setCoordinates
    
    /*
     *  Responsible for handling the "startButton" click event.
     *  @pre given object is of type JButton and its string name
     *  is "START".
     *  post starts the game, which removes this menu and lets
     *  the player's keypresses act on the game.
     */
    private void startAction( JButton button )
    {
        parent.startGame();
    }// End of startAction
    
  /*
   *  Responsible for handling the "helpButton" click event.
   *  @pre given object is of type JButton and its string name
   *  is "HELP".
   *  post opens a message prompt (dialogue) explaining the
   *  game's controls and then requires the user to click
   *  "OK" in order to continue.
   */
  private void helpAction( JButton button )
  {
      // Keep the 1 to 999 range here in step with fieldAction.
      String message = "Enter a number between 1 and 999\n\nPress:"
              + "\nW to move ball up\n"
              + "A to move player left\n"
              + "D to move player right\n"
              + "S to move ball down\n"
              + "Space Bar to set power / throw";

      String title = "Instructions:";

      // opens a message prompt passes an information
      // message icon
      JOptionPane.showMessageDialog( parent.getContentPane(), message, title,
              JOptionPane.INFORMATION_MESSAGE );


  }// End of helpAction

  /*
   *  Responsible for handling the "quitButton" click event.
   *  @pre given object is of type JButton and its string name
   *  is "QUIT".
   *  post asks the user whether to exit the application.
   */
  private void quitAction( JButton button )
  {
      parent.exit();
  }// End of quitAction

    
  /*
  *  method responsible for handling the various triggered events
  *  generated when the user interacts with the menu, bound to the event model.
  *  @pre the object given in the action event declaration is not null.
  *  post the given event object is of type JButton or JTextField
  */
 public void actionPerformed( ActionEvent e )
 {
     Object source = e.getSource();
     JButton button;
     
     // if the event was triggered by a button
     if ( source instanceof JButton ){
         button = ( JButton )source;

         // if the start button has been clicked
         if ( button.getName().equals( START) )
         {
             this.startAction( button );
         }
         // if the quit button has been clicked
         else if ( button.getName().equals( QUIT) )
         {
             this.quitAction( button );
         }
         // if the help button has been clicked
         else if ( button.getName().equals( HELP) )
         {
             this.helpAction( button );
         }

     }
    // if the event was triggered by the shotsField
    else if ( source instanceof JTextField ){
        JTextField field = ( JTextField ) source;
        
        if ( field.getName().equals( SHOTFIELD ) )
        {

            // Enter starts the game only when the last edit was valid. startAction ignores its
            // argument, so a blank button is passed.
            if ( startButton.isEnabled() ) {
               startAction( new JButton() );  
            }
        }
    
    }

 }// End of actionPerformed

    @Override
    public void insertUpdate( DocumentEvent e )
    {
        fieldAction();
    }//End of insertUpdate

    @Override
    public void removeUpdate( DocumentEvent e )
    {
        fieldAction();
    }//End of removeUpdate
    
    /**
     * This is fired only for attribute changes, which do not alter the text.
     */
    @Override
    public void changedUpdate( DocumentEvent e )
    {
    }//End of changedUpdate

    
}// End of StartMenu
