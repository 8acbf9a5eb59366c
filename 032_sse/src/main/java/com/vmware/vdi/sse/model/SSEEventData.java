package com.vmware.vdi.sse.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;

/**
 * The data of one server-sent event: a JSON document already serialized, written to the stream as
 * it is.
 */
@JsonSerialize(using = SSEEventData.RawJsonSerializer.class)
public class SSEEventData {

   private final String json;

   /**
    * The text is held as given; nothing here parses or validates it.
    */
   public SSEEventData(String json) {
      this.json = json;
   }

   public String getJson() {
      return json;
   }

   /**
    * Writes the held JSON unquoted, so the event's data line is the document itself.
    */
   static class RawJsonSerializer extends JsonSerializer<SSEEventData> {
      @Override
      public void serialize(SSEEventData value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
         // The string is inserted unchecked, so it must already be one complete JSON value;
         // otherwise the written event is malformed.
         gen.writeRawValue(value.getJson());
      }
   }
}
