package com.priritec.peldarel.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Data of the getnews reply: the news messages under "news"; null when the key is absent.
 */
public class JsonMessageContainer extends AbsJsonContainer
{
	@JsonProperty("news")
	private ArrayList<MessageEntity> messages;

	public ArrayList<MessageEntity> getMessages()
	{
		return messages;
	}
	public void setMessages(ArrayList<MessageEntity> messages)
	{
		this.messages = messages;
	}
}
