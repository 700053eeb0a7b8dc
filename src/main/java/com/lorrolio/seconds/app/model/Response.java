/*
 * Holds one answer to a category and letter prompt: the typed and corrected text, the category's
 * name, description and id, score, answer time, a list position and a set of display and joker
 * flags. writeToParcel and the private Parcel constructor carry all of this between Android
 * components, and they must stay in the same field order. The four joker flags can also be packed
 * into one int with getJokersBitmask and restored with decodeJokersBitmask. isSummaryJoker is not
 * written to the parcel, so a copy read back from a Parcel has it false.
 */
package com.lorrolio.seconds.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Response implements Parcelable {

	private String userResponse = null;
	private String categoryName = null;
	private String categoryDescription = null;
	private String letter = null;
	private String example = null;
	private String userResponseCorrected = null;
	private int categoryId = 0;
	private int score = 0;
	private boolean isPassed = false;
	private long milliSecToAnswered = 0;
	private boolean isCorrected = false;
	private boolean isCombo = false;
	private boolean isJokerResponse = false;
	private boolean isJokerSquare = false;
	private boolean isJokerCristalBall = false;
	private boolean isReturnStateView = false;
	private boolean showBackgroundScore = false;
	private boolean isSummaryJoker = false;
	private boolean isBetaCategory = false;
	
	private int index;
	
	/**
	 * Each joker constant is a different power of two (1, 2, 4, 8), so the values can be OR'd into
	 * one int without overlap; jokerPause is the bit used for the isJokerCristalBall flag.
	 */
	public static final int jokerCombo = 1;
	public static final int jokerPause = 2;
	public static final int jokerResponse = 4;
	public static final int jokerSquare = 8;
	
	public Response() {
		
	}
	
	public Response(String _userResponse, String _letter, int _categoryId) {
		userResponse = _userResponse;
		letter = _letter;
		categoryId = _categoryId;
	}
	
	/**
	 * The category name comes before the description here; the constructors at 396 and 403 take
	 * them in the other order, so check the argument order when picking an overload.
	 */
	public Response(String _cateforyName, String _categoryDescription, String _letter, int _categoryId) {
		letter = _letter;
		categoryName = _cateforyName;
		categoryDescription = _categoryDescription;
		categoryId = _categoryId;
	}
	
	public Response(String _cateforyName, String _categoryDescription, String _letter, int _categoryId, String _example) {
		letter = _letter;
		categoryName = _cateforyName;
		categoryDescription = _categoryDescription;
		categoryId = _categoryId;
		example = _example;
	}
	
	public Response(String _cateforyName, String _categoryDescription, String _letter, int _categoryId, String _example, boolean _isBetaCategory) {
		letter = _letter;
		categoryName = _cateforyName;
		categoryDescription = _categoryDescription;
		categoryId = _categoryId;
		example = _example;
		isBetaCategory = _isBetaCategory;
	}
	
	/**
	 * The arguments run user response, description, name, letter, so the description comes before
	 * the name, unlike the category-only constructors above. categoryId is left at 0.
	 */
	public Response(String _userResponse, String _categoryDescription, String _cateforyName, String _letter) {
		userResponse = _userResponse;
		letter = _letter;
		categoryName = _cateforyName;
		categoryDescription = _categoryDescription;
	}
	
	public Response(String _userResponse, String _categoryDescription, String _cateforyName, String _letter, int _score) {
		userResponse = _userResponse;
		letter = _letter;
		categoryName = _cateforyName;
		categoryDescription = _categoryDescription;
		score = _score;
	}
	
	/**
	 * Reads values in exactly the order writeToParcel writes them: six strings, two ints, a long,
	 * the index int, then the boolean array. Adding, removing or reordering a field on one side
	 * only makes every later value land in the wrong field.
	 */
	private Response(Parcel in) {
 
		userResponse = in.readString();
		userResponseCorrected = in.readString();
		categoryName = in.readString();
		categoryDescription = in.readString();
		letter = in.readString();
		example = in.readString();
		categoryId = in.readInt();
		score = in.readInt();
		milliSecToAnswered = in.readLong();
		index = in.readInt();
		
		// The array length must equal the nine booleans written in writeToParcel, because
		// readBooleanArray fills a caller-supplied array of a fixed size. Indices 0 to 8 follow
		// the same order as the array literal in writeToParcel.
		boolean[] tabBoolean = new boolean[9];
		in.readBooleanArray(tabBoolean);
		isPassed = tabBoolean[0];
		isReturnStateView = tabBoolean[1];
		showBackgroundScore = tabBoolean[2];
		isCorrected = tabBoolean[3];
		isBetaCategory = tabBoolean[4];
		isCombo = tabBoolean[5];
		isJokerResponse = tabBoolean[6];
		isJokerSquare = tabBoolean[7];
		isJokerCristalBall = tabBoolean[8];
	}

	/**
	 * @return the userResponse
	 */
	public String getUserResponse() {
		return userResponse;
	}

	/**
	 * @param userResponse the userResponse to set
	 */
	public void setUserResponse(String userResponse) {
		this.userResponse = userResponse;
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the categoryDescription
	 */
	public String getCategoryDescription() {
		return categoryDescription;
	}

	/**
	 * @param categoryDescription the categoryDescription to set
	 */
	public void setCategoryDescription(String categoryDescription) {
		this.categoryDescription = categoryDescription;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * @param score the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * @return the isReturnStateView
	 */
	public boolean isReturnStateView() {
		return isReturnStateView;
	}

	/**
	 * @param isReturnStateView the isReturnStateView to set
	 */
	public void setReturnStateView(boolean isReturnStateView) {
		this.isReturnStateView = isReturnStateView;
	}

	/**
	 * @return the letter
	 */
	public String getLetter() {
		return letter;
	}

	/**
	 * @param letter the letter to set
	 */
	public void setLetter(String letter) {
		this.letter = letter;
	}

	/**
	 * @return the isPassed
	 */
	public boolean isPassed() {
		return isPassed;
	}

	/**
	 * @param isPassed the isPassed to set
	 */
	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	/**
	 * @return the milliSecToAnswered
	 */
	public long getMilliSecToAnswered() {
		return milliSecToAnswered;
	}

	/**
	 * @param milliSecToAnswered the milliSecToAnswered to set
	 */
	public void setMilliSecToAnswered(long milliSecToAnswered) {
		this.milliSecToAnswered = milliSecToAnswered;
	}

	/**
	 * @return the categoryId
	 */
	public int getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return the example
	 */
	public String getExample() {
		return example;
	}

	/**
	 * @param example the example to set
	 */
	public void setExample(String example) {
		this.example = example;
	}

	/**
	 * @return the showBackgroundScore
	 */
	public boolean isShowBackgroundScore() {
		return showBackgroundScore;
	}

	/**
	 * @param showBackgroundScore the showBackgroundScore to set
	 */
	public void setShowBackgroundScore(boolean showBackgroundScore) {
		this.showBackgroundScore = showBackgroundScore;
	}

	/**
	 * @return the isCorrected
	 */
	public boolean isCorrected() {
		return isCorrected;
	}

	/**
	 * @param isCorrected the isCorrected to set
	 */
	public void setCorrected(boolean isCorrected) {
		this.isCorrected = isCorrected;
	}

	/**
	 * @return the userResponseCorrected
	 */
	public String getUserResponseCorrected() {
		return userResponseCorrected;
	}

	/**
	 * @param userResponseCorrected the userResponseCorrected to set
	 */
	public void setUserResponseCorrected(String userResponseCorrected) {
		this.userResponseCorrected = userResponseCorrected;
	}

	/**
	 * @return the isCombo
	 */
	public boolean isCombo() {
		return isCombo;
	}

	/**
	 * @param isCombo the isCombo to set
	 */
	public void setCombo(boolean isCombo) {
		this.isCombo = isCombo;
	}

	/**
	 * @return the isJokerResponse
	 */
	public boolean isJokerResponse() {
		return isJokerResponse;
	}

	/**
	 * @param isJokerResponse the isJokerResponse to set
	 */
	public void setJokerResponse(boolean isJokerResponse) {
		this.isJokerResponse = isJokerResponse;
	}

	/**
	 * @return the isJokerSquare
	 */
	public boolean isJokerSquare() {
		return isJokerSquare;
	}

	/**
	 * @param isJokerSquare the isJokerSquare to set
	 */
	public void setJokerSquare(boolean isJokerSquare) {
		this.isJokerSquare = isJokerSquare;
	}
	

	/**
	 * @return the isJokerCristalBall
	 */
	public boolean isJokerCristalBall() {
		return isJokerCristalBall;
	}

	/**
	 * @param isJokerCristalBall the isJokerCristalBall to set
	 */
	public void setJokerCristalBall(boolean isJokerCristalBall) {
		this.isJokerCristalBall = isJokerCristalBall;
	}
	
	

	/**
	 * @return the isSummaryJoker
	 */
	public boolean isSummaryJoker() {
		return isSummaryJoker;
	}

	/**
	 * @param isSummaryJoker the isSummaryJoker to set
	 */
	public void setSummaryJoker(boolean isSummaryJoker) {
		this.isSummaryJoker = isSummaryJoker;
	}

	/**
	 * @return the isBetaCategory
	 */
	public boolean isBetaCategory() {
		return isBetaCategory;
	}

	/**
	 * @param isBetaCategory the isBetaCategory to set
	 */
	public void setBetaCategory(boolean isBetaCategory) {
		this.isBetaCategory = isBetaCategory;
	}

	/**
	 * Builds the result by OR-ing in one bit per joker flag that is set. For example, isCombo and
	 * isJokerCristalBall both true gives 1 | 2 = 3; with no jokers set the result is 0.
	 */
	public int getJokersBitmask() {
		int ret = 0;
		if(isCombo) {
			ret |= jokerCombo;
		}
		if(isJokerResponse) {
			ret |= jokerResponse;
		}
		if(isJokerSquare) {
			ret |= jokerSquare;
		}
		if(isJokerCristalBall) {
			ret |= jokerPause;
		}
		return ret;
	}
	
	/**
	 * Only ever sets flags to true and never clears them, so decoding into a Response that already
	 * has joker flags set keeps those flags. For example, a bitmask of 12 (4 + 8) sets
	 * isJokerResponse and isJokerSquare and leaves isCombo and isJokerCristalBall as they were.
	 */
	public void decodeJokersBitmask(int bitmask) {
		if((bitmask & jokerCombo) == jokerCombo) {
			isCombo = true;
		}
		if((bitmask & jokerResponse) == jokerResponse) {
			isJokerResponse = true;
		}
		if((bitmask & jokerSquare) == jokerSquare) {
			isJokerSquare = true;
		}
		// The jokerPause bit maps back to isJokerCristalBall, mirroring getJokersBitmask.
		if((bitmask & jokerPause) == jokerPause) {
			isJokerCristalBall = true;
		}
	}
	
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return index;
	}

	/**
	 * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
	 * field's name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<Response> CREATOR
	= new Parcelable.Creator<Response>() {
		public Response createFromParcel(Parcel in) {
			return new Response(in);
		}

		// Gives Parcel a typed array of the requested size with every element null, for reading
		// lists or arrays of Response.
		public Response[] newArray(int size) {
			return new Response[size];
		}
	};
	
	public static Parcelable.Creator<Response> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and primitives and carries no file
		// descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userResponse);
		dest.writeString(userResponseCorrected);
		dest.writeString(categoryName);
		dest.writeString(categoryDescription);
		dest.writeString(letter);
		dest.writeString(example);
		dest.writeInt(categoryId);
		dest.writeInt(score);
		dest.writeLong(milliSecToAnswered);
		// index travels with the other primitives, so a Response read back from a parcel keeps its
		// position value.
		dest.writeInt(index);
		
		// The order of this array is the contract with the Parcel constructor, which reads
		// isPassed from index 0 through isJokerCristalBall at index 8; isSummaryJoker is not in
		// this array.
		boolean[] tabBoolean = new boolean[] {
			isPassed,
			isReturnStateView,
			showBackgroundScore,
			isCorrected,
			isBetaCategory,
			isCombo,
			isJokerResponse,
			isJokerSquare,
			isJokerCristalBall
		};
		dest.writeBooleanArray(tabBoolean);
	}

}
