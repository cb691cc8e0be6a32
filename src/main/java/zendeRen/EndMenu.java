package zendeRen;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EndMenu extends JPanel implements ActionListener
{
    public static final String ENDMENU = "ENDMENU";
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String TITLE = "RESULTS:";
    public static final String AGAIN = "DO YOU WANT TO PLAY AGAIN?";

    private static final long serialVersionUID = 1L;

    private ZendeRen parent;

    private JLabel titleLabel;
    private JLabel resultLabel;
    private JLabel againLabel;
    
    private JButton yesButton;
    private JButton noButton;
    
    /**
     * The score and total are read once, while the menu is built, so it must be created before
     * ZendeRen clears shotsMade.
     */
    public EndMenu(ZendeRen parent){
    	this.parent = parent;
    	
    	// because the components are absolutely positioned
    	// no layout manager is necessary.
        setLayout( null );
        setName(ENDMENU);
        setOpaque(false);
        
        setComponents();
        setCoordinates();

        addComponents();
    }// End of Constructor

    /*
     *  Responsible for setting all the end menu
     *  components such as titles, labels fonts and
     *  buttons.
     */
    private void setComponents()
    {
    	Font font = Utils.getFontCopy();
    	
    	titleLabel = new JLabel(TITLE);
    	titleLabel.setFont(font.deriveFont(60F));
    	titleLabel.setForeground( Color.black );
    	
    	String result = "Shots Made: " + parent.getShotsMade() + " /\n " + parent.getShots()
    			+ " :Total Shots";
    	
        resultLabel = new JLabel(result);
        resultLabel.setFont(font.deriveFont(40F));
        resultLabel.setForeground( Color.black );
        
        againLabel = new JLabel(AGAIN);
        againLabel.setFont(font.deriveFont(40F));
        againLabel.setForeground( Color.black );
        
        yesButton = new JButton(YES);
        yesButton.setName( YES );
        yesButton.setFont( font.deriveFont( 35F ) );
        yesButton.addActionListener(this);
        yesButton.setForeground( Color.black );
        
        noButton = new JButton(NO);
        noButton.setName( NO );
        noButton.setFont( font.deriveFont( 35F) );
        noButton.addActionListener(this);
        noButton.setForeground( Color.black );
        
    }// End of setComponents
    
    /*
     *  Responsible for setting the coordinates of
     *  the end menu, especially because the
     *  number of digits in the results isn't fixed
     *  and some discrepencies occur in screen positioning
     *  post sets the x,y coordinates of each
     *  component
     */
    private void setCoordinates(){
    	// The combined digit count of total and made picks the result label's x and width. With 10
    	// shots and 7 made, "107" has 3 digits, giving x 403 and width 635. Since shots run from 1
    	// to 999, the length is 2 to 6, and the default case covers 2.
    	String str = String.valueOf(parent.getShots()) + parent.getShotsMade();
    	
    	int strLength = str.length();
    	int x;
    	int width;
    	
    	switch(strLength){
	case 3:
		x = 403;
		width = 635;
		break;
	case 4:
		x = 390;
		width = 660;
		break;
	case 5:
		x = 375;
		width = 690;
		break;
	case 6:
		x = 365;
		width = 710;
		break;
	default:
		x = 408;
		width = 625;
		break;
    }// End of switch
    	
    	titleLabel.setBounds(590, 200, 260, 50);
    	resultLabel.setBounds(x, 300, width, 50);
    	againLabel.setBounds(440, 400, 560, 50);
    	yesButton.setBounds(x, 500, 200, 50);
    	// The No button is right-aligned with the result label: 403 + 635 - 200 = 838 in the
    	// example above.
    	noButton.setBounds(x + width - 200, 500, 200, 50);
    }// End of setCoordinates
    
    /*
    *  Responsible for adding the menu components
    *  to the menu (panel).
    *  post adds all components to the menu
    */
    private void addComponents()
    {
        add( titleLabel);
        add(resultLabel);
        add(againLabel);
        add(yesButton);
        add(noButton);

    }// End of addComponents
    
  /*
   *  Responsible for handling the "yesButton" click event.
   *  @pre given object is of type JButton and its string name
   *  is "YES".
   *  post removes this menu and shows the start menu again.
   */
  private void yesAction( JButton button )
  { JPanel panel = ( JPanel )parent.getContentPane();
    	// This menu is removed before startMenu() builds a new start menu, whose field resets
    	// shotsLeft through setShots().
    	panel.remove(this);
    	panel.repaint();
    	
    	parent.startMenu();
  }// End of yesAction

  /*
   *  Responsible for handling the "noButton" click event.
   *  @pre given object is of type JButton and its string
   *  name is "NO".
   *  post asks the user whether to exit the application.
   */
  private void noAction( JButton button )
  {
	  parent.exit();
  }// End of noAction

    
  /*
  *  method responsible for handling the various triggered events
  *  generated when the user interacts with the menu, bound to the event model.
  *  @pre the object given in the action event declaration is not null.
  *  post the given event object is of type JButton
  */
 public void actionPerformed( ActionEvent e )
 {
     // Buttons are told apart by setName(), not by their text.
     Object source = e.getSource();
     JButton button;
     
     // if the event was triggered by a button
     if ( source instanceof JButton ){
         button = ( JButton )source;

         // if the yes button has been clicked
         if ( button.getName().equals( YES) )
         {
        	 this.yesAction( button );
         }
         // if the no button has been clicked
         else if ( button.getName().equals( NO) )
         {
        	 this.noAction( button );
         }
     }

 }// End of actionPerformed
}// End of EndMenu
