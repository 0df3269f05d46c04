<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Sign in</title></head>
<body>
	<h2>Sign in</h2>
	<p>Your user could not be loaded. Please sign in again.</p>
</body>
</html>
