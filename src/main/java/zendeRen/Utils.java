package zendeRen;

import zendeRen.resources.Marker;

import io.ResourceFinder;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import visual.statik.sampled.Content;
import visual.statik.sampled.ContentFactory;
import visual.statik.sampled.ImageFactory;

public class Utils
{
    /**
     * The font is loaded once and kept for the whole run.
     */
    private static Font font;

    /*
     *  responsible for getting a copy of the aplications font, Bubblegum
     *  @post returns the application's font as an instance of type Font.
     */
    public static Font getFontCopy()
    {
        // The font is loaded on the first call only. A load failure exits with -1, so callers
        // never get null. The cached Font itself is returned, and callers size it with deriveFont,
        // which returns a new Font.
        if ( font == null )
        {
            ResourceFinder rf = ResourceFinder.createInstance( new Marker() );
            InputStream is = rf.findInputStream( "Bubblegum.ttf" );

            try
            {
                font = Font.createFont( Font.TRUETYPE_FONT, is );
                is.close();
            }
            catch ( FontFormatException | IOException e )
            {
                System.err.println( "ERROR LOADING FONT ZENDEREN FAILED" );
                System.exit( -1 );
            }
        }

        return font;
    }
    
    /*
     *  Responsible for getting the main images of this application
     *  @pre requires that String filename is a resource found
     *  relative to the resources Marker
     *  @post will return a content with the given image, unless the image
     *  could not be loaded, in which case the application exits with
     *  an appropriate error message.
     */
    public static Content getContent(String filename){
        ResourceFinder rf = ResourceFinder.createInstance( new Marker() );
        ImageFactory imf = new ImageFactory();
        ContentFactory cf = new ContentFactory( rf );

        InputStream is = rf.findInputStream( filename );
         
        BufferedImage bi = null;
        Content content = null;
        
        try
        {
           // 4 channels, keeping the alpha channel
           bi = imf.createBufferedImage( ImageIO
                        .read( is ), 4 );
           is.close();
        }
        catch ( IOException e )
        {
            // Any read failure exits with -1, so this method only returns loaded content.
            System.err.println( "ERROR COULD NOT LOAD " + filename );
            System.exit( -1 );
        }
        
        // Only the exact name "ball.png" uses the two-argument form; every other file uses the
        // default.
        if(filename.equals( "ball.png" )){
            content = cf.createContent( bi, true );
        }
        else{
            content = cf.createContent( bi );
           
        }
        
        return content;
        
    }// End of getContent
    
}
