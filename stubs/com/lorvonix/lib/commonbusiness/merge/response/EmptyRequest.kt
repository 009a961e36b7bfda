// Stand-in for the host app's empty request body (com.lorvonix.lib.commonbusiness.merge.response).
package com.lorvonix.lib.commonbusiness.merge.response

class EmptyRequest
