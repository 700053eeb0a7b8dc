/*
 * Turns touches on one challenge's row into either a swipe, which marks the challenge for
 * deletion, or a tap, which acts on it, and sends the result to the ChallengeAdapter together with
 * the row's button and text view. ACTION_DOWN records the start point and clears any earlier
 * swipe. ACTION_MOVE measures from that point and stores a direction. ACTION_UP and ACTION_CANCEL
 * read that direction to choose the adapter call, so a gesture is only classified correctly when a
 * down event comes before its moves.
 */
package com.lorrolio.seconds.app.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrolio.seconds.app.adapter.ChallengeAdapter;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.Challenge;

public class SwipeDetector implements View.OnTouchListener{
	
    /**
     * Horizontal movement is tested first and has the lower threshold, so a drag of 50 px right
     * and 100 px down counts as LR, not TB.
     */
    private static final int HORIZONTAL_MIN_DISTANCE = 40;
    private static final int VERTICAL_MIN_DISTANCE = 80;

    /**
     * upX and upY hold the latest move position, not the lift point.
     */
    private float downX, downY, upX, upY;

    private Action mSwipeDetected = Action.None;
    
    private Button actionButton;
    private TextView waitTextView;
    private Challenge challenge;
    
    private ChallengeAdapter challengeAdapter;

	public enum Action {
        LR, // Left to Right 
        RL, // Right to Left
        TB, // Top to bottom
        BT, // Bottom to Top
        None // when no action was detected
    }
    
    public SwipeDetector(Challenge challenge, Button actionButton, TextView waitTextView, ChallengeAdapter challangeAdapter){
        this.challenge = challenge;
        this.actionButton = actionButton;
        this.waitTextView = waitTextView;
        this.challengeAdapter = challangeAdapter;
    }

    public boolean swipeDetected(){
        return mSwipeDetected != Action.None;
    }

    public Action getAction(){
        return mSwipeDetected;
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
			        downX = event.getX();
			        downY = event.getY();
			        mSwipeDetected = Action.None;
			        break;
        }
        case MotionEvent.ACTION_UP: {
        	// Any of the four directions marks the challenge for deletion. A plain tap first
        	// cancels a pending delete, and only otherwise runs the challenge's action.
        	if(swipeDetected()){
        		// Play sound
				SoundManager.playClicSound();
        		challenge.setDeleteState(true);
	        	challengeAdapter.updateButtonAction(challenge, actionButton, waitTextView);
        	}else{
        		// Play sound
				SoundManager.playClicSound();
				if(challenge.isDeleteState()){
	        		challenge.setDeleteState(false);
	        		challengeAdapter.updateButtonAction(challenge, actionButton, waitTextView);
	        	}else{
	        		challengeAdapter.makeAction(challenge, actionButton, waitTextView, false);
	        	}
        	}
    	    
        	break;
        }
        case MotionEvent.ACTION_MOVE: {
	        upX = event.getX();
	        upY = event.getY();
	
	        // The delta is start minus current, so a rightward drag is negative: for downX 100 and
	        // upX 160, deltaX is -60, which is past 40 and gives LR.
	        float deltaX = downX - upX;
	        float deltaY = downY - upY;
	
	        // horizontal swipe detection
	        if (Math.abs(deltaX) > HORIZONTAL_MIN_DISTANCE) {
	            // left or right
	            if (deltaX < 0) { mSwipeDetected = Action.LR; break; }
	            if (deltaX > 0) { mSwipeDetected = Action.RL; break; }
	        }
	        // vertical swipe detection
	        else if (Math.abs(deltaY) > VERTICAL_MIN_DISTANCE) {
	            // top or down
	            if (deltaY < 0) { mSwipeDetected = Action.TB; break; }
	            if (deltaY > 0) { mSwipeDetected = Action.BT; break; }
	        }
	        break;
    }
       // A cancelled gesture can still mark the challenge for deletion, but it plays no sound and
       // never falls back to the tap action.
       case MotionEvent.ACTION_CANCEL:{
    	   if(swipeDetected()){
        		challenge.setDeleteState(true);
        		challengeAdapter.updateButtonAction(challenge, actionButton, waitTextView);
           }
    	   break;
       }
       default:
           // Returning false leaves any other event type unconsumed by this listener.
           result = false;
	   }
	   return result;
	}
}
