package com.RENNELIA.OverUnder7;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.admob.android.ads.AdView;

import java.util.Random;

public class OverUnder7 extends Activity {
	
	private LinearLayout llundersection;
    private LinearLayout llsevensection;
    private LinearLayout lloversection;
    private TextView txtUnder7WagerResults;
    private TextView txtOver7WagerResults;
    private TextView txt7WagerResults;
    
    //This contains the amount to increment by when pressing on the wager clicks
    private int incrementAmt = 10;
       
    //These are used to hold the actual wager amount to be played on (a user playing the current bet from when
    //the dice roll occurs until the next dice roll)
    private int under7Wager = 0;
    private int sevenWager = 0;
    private int over7Wager = 0;
    
    //This is used for tracking the total of all wagers by a user (cumulative)
    private int totSumOfWagers = 0;
    //This is used to track the current Bankroll of the user
    private int currentBR = 1000;
    //Average amount wagered per roll
    private int avgWager = 0;
    //Average net winnings per roll
    private int avgWin = 0;
    private int totWagersPlaced = 0;
    
    //This is used to track the user's cumulative net winnings since the app was initialized
    private int totWinnings = 0;
    
    
    /**
     * Set only by GenerateDiceValues, to a value from 2 to 12. It stays 0 until the first roll.
     */
    private int totDiceValue;

    
    /* These count the clicks on each wager (reset to 0 when the controls are reset),
     * and are used to reflect Clicks visually in the app
     */
    private int under7WagerClicks = 0;
    private int sevenWagerClicks = 0;
    private int over7WagerClicks = 0;
    
    //This is used to set the array containing the possible results in the die value.
    private int[] possibleDieResults = {1,2,3,4,5,6};
    
    //Set after a roll so that the next wager clears the previous results first.
    private boolean reset = false;
    
    private TextView txtCurrentBR;
    private TextView txtWagersPlaced;
    private TextView txtAvgWager;
    private TextView txtAvgWin;
    
    private ImageView imgUnder7Wager;
    private ImageView img7Wager;
    private ImageView imgOver7Wager;
    
    private ImageView imgDice1;
    private ImageView imgDice2;
    private ImageView imgRollDice;
    
    private ImageView imgWager25;
    private ImageView imgWager10;
    private ImageView imgWager5;
    private ImageView imgWager1; 
    
    private AdView adview;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before InitControls, because findViewById looks up views in it.
        setContentView(R.layout.main);
        InitControls();
    }
    
    private void InitControls()
    {
    	 adview = (AdView) findViewById(R.id.ad);
    	 adview.setVisibility(View.VISIBLE);
    	
    	/*************************************************************************************************
         * Banner, wager, dice images section                                                            *
         *************************************************************************************************/
    	
        llundersection = (LinearLayout) findViewById(R.id.llundersection);
        llsevensection = (LinearLayout) findViewById(R.id.llsevensection);
        lloversection = (LinearLayout) findViewById(R.id.lloversection);
        
     
        
        imgUnder7Wager = (ImageView) findViewById(R.id.imgUnder7Wager);
        img7Wager = (ImageView) findViewById(R.id.img7Wager);
    	imgOver7Wager = (ImageView) findViewById(R.id.imgOver7Wager);
    	
    	txtUnder7WagerResults = (TextView) findViewById(R.id.txtUnder7WagerResults);
        txt7WagerResults = (TextView) findViewById(R.id.txt7WagerResults);
        txtOver7WagerResults = (TextView) findViewById(R.id.txtOver7WagerResults);
    	
    	imgDice1 = (ImageView) findViewById(R.id.imgDice1);
    	imgDice2 = (ImageView) findViewById(R.id.imgDice2);
    	
    	/*************************************************************************************************
         * Bottom stat output section                                                                    *
         *************************************************************************************************/
    	txtCurrentBR = (TextView) findViewById(R.id.txtCurrentBR);
        txtCurrentBR.setText("$"+String.valueOf(currentBR));
        txtWagersPlaced = (TextView) findViewById(R.id.txtWagersPlaced);
        txtWagersPlaced.setText(String.valueOf(totWagersPlaced));
        txtAvgWager = (TextView) findViewById(R.id.txtAvgWager);
        txtAvgWager.setText("$"+String.valueOf(avgWager));
        txtAvgWin = (TextView) findViewById(R.id.txtAvgWin);
        txtAvgWin.setText("$"+String.valueOf(avgWin));
    	
        /*************************************************************************************************
         * Chip section, controls setting the increment of the wager on every game                                                *
         *************************************************************************************************/
        
        imgWager25 = (ImageView) findViewById(R.id.imgWager25);
        imgWager10 = (ImageView) findViewById(R.id.imgWager10);
        imgWager5 = (ImageView) findViewById(R.id.imgWager5);
        imgWager1 = (ImageView) findViewById(R.id.imgWager1);
        
        // The starting chip images must agree with incrementAmt: only the selected chip is yellow.
        imgWager25.setImageResource(R.drawable.twentyfiveblack);
        imgWager10.setImageResource(R.drawable.tenyellow);
        imgWager5.setImageResource(R.drawable.fiveblack);
        imgWager1.setImageResource(R.drawable.oneblack);
    	
    	/*************************************************************************************************
         * Events within the section of the Program, set to the linear layouts to make changes            *
         * to internal controls                                                                          *
         *************************************************************************************************/
       
        llundersection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               Under7Wager();
            }
       });
        
        llsevensection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               SevenWager();
            }
       });
        
        lloversection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               Over7Wager();
            }
       });
        
        imgWager25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	// Each chip handler sets the increment and then makes only its own chip yellow.
            	setBetIncrement(25);
            	imgWager25.setImageResource(R.drawable.twentyfiveyellow);
            	imgWager10.setImageResource(R.drawable.tenblack);
            	imgWager5.setImageResource(R.drawable.fiveblack);
            	imgWager1.setImageResource(R.drawable.oneblack);
            }
       });
        
        imgWager10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	setBetIncrement(10);
            	imgWager25.setImageResource(R.drawable.twentyfiveblack);
            	imgWager10.setImageResource(R.drawable.tenyellow);
            	imgWager5.setImageResource(R.drawable.fiveblack);
            	imgWager1.setImageResource(R.drawable.oneblack);
            }
       });
           
        imgWager5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	setBetIncrement(5);
            	imgWager25.setImageResource(R.drawable.twentyfiveblack);
            	imgWager10.setImageResource(R.drawable.tenblack);
            	imgWager5.setImageResource(R.drawable.fiveyellow);
            	imgWager1.setImageResource(R.drawable.oneblack);
            }
       });
        
        imgWager1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	setBetIncrement(1);
            	imgWager25.setImageResource(R.drawable.twentyfiveblack);
            	imgWager10.setImageResource(R.drawable.tenblack);
            	imgWager5.setImageResource(R.drawable.fiveblack);
            	imgWager1.setImageResource(R.drawable.oneyellow);
            }
       });
        
       
        
        
        imgRollDice = (ImageView) findViewById(R.id.imgRollDice);    
        imgRollDice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               RollDice();
            }
       });
    }
    
	/*Generates the random roll of the 2 dice, then processes the wagers that were
     * placed based on the die roll, and then updates all the stat labels at the
     * bottom of the form.  Finally it disables the roll button and flags the controls
     * to be reset when the user places the next wager.
     */
	
	private void RollDice()
	{
		// GenerateDiceValues must run first, because ProcessWagers reads the totDiceValue it sets.
		GenerateDiceValues();
		ProcessWagers();
		UpdateStats();
		// Disabling the roll image stops a second roll from settling the same wagers again. It
		// comes back on with the next wager.
		imgRollDice.setEnabled(false);
		// ID_NULL hides the roll image until the next wager brings it back.
		imgRollDice.setImageResource(Resources.ID_NULL);
		// The next wager clears this roll's results before adding to a fresh bet.
		reset = true;
	}
	
	private void UpdateStats()
	{
		//This is used to track the total wagers placed this game, is used with the avgWager calc
	    
	    totWagersPlaced++;
		// totWagersPlaced is increased first, so the divisor is never zero. It counts rolls, not
		// individual bets, and a roll with no wager still counts. Integer division truncates
		// toward zero: 25 over 2 rolls shows 12, and -5 over 2 shows -2.
		avgWager =  totSumOfWagers/totWagersPlaced;
		avgWin = totWinnings/totWagersPlaced;
		
		txtCurrentBR.setText("$"+String.valueOf(currentBR));
        txtWagersPlaced.setText(String.valueOf(totWagersPlaced));
        txtAvgWager.setText("$"+String.valueOf(avgWager));
        txtAvgWin.setText("$"+String.valueOf(avgWin));
	
	}
	
	private void ProcessWagers()
    {
    	String under7BetResults = "";
    	String sevenBetResults = "";
    	String over7BetResults = "";
    	
    	// Wager amounts were already taken from currentBR when placed, so a win credits the stake
    	// plus the payout. totWinnings records only the net result. Example: 10 on under and 5 on
    	// seven, roll of 4: totWinnings goes up by 10 - 5 = 5, currentBR by 20, and with the 15
    	// taken earlier the bankroll ends up 5 higher.
    	totSumOfWagers = totSumOfWagers + under7Wager + sevenWager + over7Wager;
    	
    	if(totDiceValue < 7)
    	{
    		totWinnings = totWinnings + (-sevenWager) + (under7Wager) + (-over7Wager);
    		// Under 7 pays even money: the stake plus an equal amount returns to the bankroll.
    		currentBR = currentBR + (under7Wager * 2);

    		if(under7Wager != 0)
    			under7BetResults = String.valueOf(under7Wager * 1);
    		
    		if(sevenWager !=0)
    			{
    			img7Wager.setImageResource(R.drawable.wagerlost);
    			sevenBetResults = "-"+ String.valueOf(sevenWager);
    			}
    		
    		if(over7Wager !=0)
    			{
    			imgOver7Wager.setImageResource(R.drawable.wagerlost);
    			over7BetResults = "-"+ String.valueOf(over7Wager);
    			
    			}
    	}
    	else if(totDiceValue == 7)
    	{
    		totWinnings = totWinnings + (sevenWager * 5) + (-under7Wager) + (-over7Wager);
    		// Seven pays 5 to 1: 5 on seven returns 30 (stake 5 plus 25 won).
    		currentBR = currentBR + (sevenWager * 6);
    	
    		if(under7Wager != 0)
    		{
    			imgUnder7Wager.setImageResource(R.drawable.wagerlost);
    			under7BetResults = "-"+ String.valueOf(under7Wager);
    		}
    		
    		if(sevenWager != 0)
    			sevenBetResults = String.valueOf(sevenWager * 5);
    		
    		if(over7Wager != 0)
    		{
    			imgOver7Wager.setImageResource(R.drawable.wagerlost);
    			over7BetResults = "-"+ String.valueOf(over7Wager);
    		}
    	}
    	else
    	{
    		totWinnings = totWinnings + (-sevenWager) + (-under7Wager) + (over7Wager);
    		// Over 7 pays even money, the same as under 7.
    		currentBR = currentBR + (over7Wager * 2);
        	
    		if(under7Wager != 0)
        		{
        		imgUnder7Wager.setImageResource(R.drawable.wagerlost);
        		under7BetResults = "-"+ String.valueOf(under7Wager);
        		}
    		
    		
    		if(sevenWager != 0)
    		{
    			img7Wager.setImageResource(R.drawable.wagerlost);
    			sevenBetResults = "-"+ String.valueOf(sevenWager);
    		}
    		
    		if(over7Wager != 0)
    			over7BetResults = String.valueOf(over7Wager);
    	}
    	
    	// A bet that was not placed leaves its result empty, so only "$" shows. Wins show a
    	// positive amount and losses a leading "-".
    	txtUnder7WagerResults.setText("$" + under7BetResults);
    	txtUnder7WagerResults.setBackgroundColor(getResources().getColor(R.color.txt_background));
    	txtOver7WagerResults.setText("$"+over7BetResults);
    	txtOver7WagerResults.setBackgroundColor(getResources().getColor(R.color.txt_background));

    	txt7WagerResults.setText("$"+ sevenBetResults);
    	txt7WagerResults.setBackgroundColor(getResources().getColor(R.color.txt_background));

    }

    private void GenerateDiceValues()
    {
    	Random rand = new Random();
    	// nextInt(6) gives an index from 0 to 5, so each die is 1 to 6 and the total is 2 to 12.
    	int die1Value = possibleDieResults[rand.nextInt(possibleDieResults.length)];
    	int die2Value = possibleDieResults[rand.nextInt(possibleDieResults.length)];
    	
    	totDiceValue = die1Value + die2Value;
    	
    	SetDiceImage(die1Value, imgDice1);
    	SetDiceImage(die2Value, imgDice2);
    }
    
    private void SetDiceImage(int dieValue, ImageView imgDice)
    {
    	if(dieValue == 1)
    	{
    		imgDice.setImageResource(R.drawable.dice1);
    	}
    	else if(dieValue == 2)
    	{
    		imgDice.setImageResource(R.drawable.dice2);
    	}
    	else if(dieValue == 3)
    	{
    		imgDice.setImageResource(R.drawable.dice3);
    	}
    	else if(dieValue == 4)
    	{
    		imgDice.setImageResource(R.drawable.dice4);
    	}
    	else if(dieValue == 5)
    	{
    		imgDice.setImageResource(R.drawable.dice5);
    	}
    	else
    	{
    		imgDice.setImageResource(R.drawable.dice6);
    	}
    }
    
    private void ResetControls()
    {
    	// Zeroes the wagers and click counts so the next bet starts a new round. The totals and
    	// the bankroll carry over.
    	under7Wager = 0;
        sevenWager = 0;
        over7Wager = 0;
        
        under7WagerClicks = 0;
        sevenWagerClicks = 0;
        over7WagerClicks = 0;
        
        // ID_NULL clears the image, removing both the click-count and the lost-wager images.
        imgUnder7Wager.setImageResource(Resources.ID_NULL);
        img7Wager.setImageResource(Resources.ID_NULL);
        imgOver7Wager.setImageResource(Resources.ID_NULL);
        
        txtUnder7WagerResults.setText("");
        txtOver7WagerResults.setText("");
        
        // Transparent undoes the background set in ProcessWagers.
        txtUnder7WagerResults.setBackgroundColor(Color.TRANSPARENT);
        txtOver7WagerResults.setBackgroundColor(Color.TRANSPARENT);
        txt7WagerResults.setBackgroundColor(Color.TRANSPARENT);
        
        txt7WagerResults.setText("");
        
        imgDice1.setImageResource(Resources.ID_NULL);
        imgDice2.setImageResource(Resources.ID_NULL);
        
        llundersection.setEnabled(true);
        llsevensection.setEnabled(true);
        lloversection.setEnabled(true);
    }
    
    private void setBetIncrement(int incr)
    {
    	incrementAmt = incr;
    }
    
    /**
     * Clicks counts presses, not amounts. A chip of any size advances the image by one.
     */
    private void SetBetImage(int Clicks, ImageView imgBet)
    {
    	if(Clicks == 1)
    	{
    		imgBet.setImageResource(R.drawable.one);
    	}
    	else if(Clicks == 2)
    	{
    		imgBet.setImageResource(R.drawable.two);
    	}
    	else if(Clicks == 3)
    	{
    		imgBet.setImageResource(R.drawable.three);
    	}
    	else if(Clicks == 4)
    	{
    		imgBet.setImageResource(R.drawable.four);
    	}
    	else if(Clicks == 5)
    	{
    		imgBet.setImageResource(R.drawable.five);
    	}
    	else if(Clicks == 6)
    	{
    		imgBet.setImageResource(R.drawable.six);
    	}
    	else if(Clicks == 7)
    	{
    		imgBet.setImageResource(R.drawable.seven);
    	}
    	else if(Clicks == 8)
    	{
    		imgBet.setImageResource(R.drawable.eight);
    	}
    	else if(Clicks == 9)
    	{
    		imgBet.setImageResource(R.drawable.nine);
    	}
    	else if(Clicks == 10)
    	{
    		imgBet.setImageResource(R.drawable.ten);
    	}
    	else if(Clicks == 11)
    	{
    		imgBet.setImageResource(R.drawable.eleven);
    	}
    	else if(Clicks == 12)
    	{
    		imgBet.setImageResource(R.drawable.twelve);
    	}
    	else if(Clicks == 13)
    	{
    		imgBet.setImageResource(R.drawable.thirteen);
    	}
    	else
    	{
    		imgBet.setImageResource(R.drawable.fourteen);
    	}

    }
    
    private void Under7Wager()
    {
    	// This must run before the wager is added, because it may call ResetControls, which zeroes
    	// under7Wager. Reversing the order would wipe out the new increment.
    	SetReadyToRollMessage();
    	
    	under7Wager = under7Wager + incrementAmt;
        // The stake leaves the bankroll right away, which is why ProcessWagers credits back the
        // stake as well as the win on a winning bet.
        currentBR = currentBR - incrementAmt;
        
        under7WagerClicks++;
        SetBetImage(under7WagerClicks,imgUnder7Wager);
        
        txtCurrentBR.setText("$"+String.valueOf(currentBR));
        txtUnder7WagerResults.setText("$"+String.valueOf(under7Wager));

    }
    
    private void Over7Wager()
    {
    	// This must come before the increment, for the same reason as in Under7Wager.
    	SetReadyToRollMessage();
    	
    	over7Wager = over7Wager + incrementAmt;
        currentBR = currentBR - incrementAmt;
        
        over7WagerClicks++;
        SetBetImage(over7WagerClicks,imgOver7Wager);
        
        txtCurrentBR.setText("$"+String.valueOf(currentBR));
        txtOver7WagerResults.setText("$"+String.valueOf(over7Wager));
    }
    
    private void SevenWager()
    {
    	// This must come before the increment, for the same reason as in Under7Wager.
    	SetReadyToRollMessage();
    	
    	sevenWager = sevenWager + incrementAmt;
        currentBR = currentBR - incrementAmt;
    	
    	sevenWagerClicks++;
        SetBetImage(sevenWagerClicks,img7Wager);
        
        txtCurrentBR.setText("$"+String.valueOf(currentBR));
        txt7WagerResults.setText("$"+String.valueOf(sevenWager));

    }
    
    //Clears the previous roll if needed and shows the roll dice image
    private void SetReadyToRollMessage()
    {
    	// Results are cleared only on the first wager after a roll. Later wagers before the next
    	// roll add to the current bet.
    	if(reset)
    	{
    		reset = false;
    		ResetControls();
    	}
    		imgRollDice.setEnabled(true);
    		// Shows the roll image again, since RollDice cleared it.
    		imgRollDice.setImageResource(R.drawable.rolldice);
        
    }
}
